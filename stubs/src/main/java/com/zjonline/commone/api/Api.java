package com.zjonline.commone.api;

import com.zjonline.xsb_news.request.NewsListRequest;
import com.zjonline.xsb_news.response.NewsListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Stand-in for the framework's news API, with the calls the app makes (see CreateTaskFactory).
 */
public interface Api {

    /** A channel's news, a page after the item whose sort_number is start, of one day if publish_date is given. */
    @POST("api/news/list")
    Call<NewsListResponse> getNewsListMore(@Body NewsListRequest request);
}
