/*
 * Loads raw HTML into the AgentWeb view and resolves relative links and resources against the API
 * base url.
 */
package com.pellavia.comm.utils

import com.just.agentweb.AgentWeb
import com.pellavia.comm.http.HttpClient

object AgentWebUtils {

    /**
     * 加载网页内容（html），其中的相对地址按服务器地址解析
     */
    fun loadHtml(agentWeb: AgentWeb, html: String) {
        agentWeb.webCreator.webView.loadDataWithBaseURL(HttpClient.baseUrl, html, "text/html", "utf-8", null)
    }
}
