package com.zjonline.xsb_news_common.bean;

/**
 * Stand-in for the framework's news item: its id, title, page, cover, audio and place in the list.
 */
public class NewsBean {
    public String id_2;
    public String list_title;
    public String url;
    public String video_cover;
    public String audio_url;
    public String sort_number;
}
