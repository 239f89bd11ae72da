/*
 * Fills columnId, index and modelId of a NewsVideoActivity from the keys "ID", "index" and
 * "modelid", querying every parser in TheRouter's list. Within one parser the fields are asked in
 * that order; across parsers, a later non-null answer replaces an earlier one.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class NewsVideoActivity__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.NewsVideoActivity ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		for (AutowiredParser parser : parserList) {
			Object result = null;
			result = parser.parse("int", ac, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsVideoActivity", "columnId", false, "No desc."));
			if (result != null) {
				// A non-null answer must be an Integer for this unboxing cast; null leaves
				// columnId at its prior value.
				ac.columnId = (int)result;
			}
			result = parser.parse("int", ac, new AutowiredItem("int", "index", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsVideoActivity", "index", false, "No desc."));
			if (result != null) {
				// The same Integer rule applies as for columnId.
				ac.index = (int)result;
			}
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "modelid", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsVideoActivity", "modelId", false, "No desc."));
			if (result != null) {
				ac.modelId = (java.lang.String)result;
			}
		}
	}
}
