package com.zjonline.xsb_news.request;

/**
 * Stand-in for the framework's news list request: the channel, the paging cursor (the last
 * item's sort_number, null for the first page), the count already listed, the page size (0: the
 * server's) and the day (yyyy-MM-dd, null for all days).
 */
public class NewsListRequest {
    public String channel_id;
    public String start;
    public int list_count;
    public int size;
    public String publish_date;
}
