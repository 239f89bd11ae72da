/*
 * Fills fields of a NewsListActivity from routing values: autowiredInject asks every parser
 * TheRouter holds for the keys "ID", "TYPE", "TITLE" and "modelid", and writes each non-null
 * answer into channelId, type, title and modelId.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class NewsListActivity__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.NewsListActivity ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		// Parsers run in list order and each non-null answer overwrites the field, so the last
		// parser that answers a key wins; an empty list leaves every field unchanged.
		for (AutowiredParser parser : parserList) {
			Object result = null;
			result = parser.parse("int", ac, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsListActivity", "channelId", false, "No desc."));
			if (result != null) {
				// The cast unboxes, so any non-null answer here must be an Integer.
				ac.channelId = (int)result;
			}
			result = parser.parse("int", ac, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsListActivity", "type", false, "No desc."));
			if (result != null) {
				ac.type = (int)result;
			}
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "TITLE", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsListActivity", "title", false, "No desc."));
			if (result != null) {
				ac.title = (java.lang.String)result;
			}
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "modelid", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsListActivity", "modelId", false, "No desc."));
			if (result != null) {
				ac.modelId = (java.lang.String)result;
			}
		}
	}
}
