package com.zjonline.xsb_news.response;

import com.zjonline.xsb_news_common.bean.NewsBean;

import java.util.List;

/**
 * Stand-in for the framework's news list answer: a page of news, whether more follow, and the
 * channel.
 */
public class NewsListResponse {
    public List<NewsBean> article_list;
    public boolean has_more;
    public Channel channel;

    public static class Channel {
        public String name;
    }
}
