/*
 * Sets searchContent of a SearchActivity from the "DATA" key, asking every parser in TheRouter's
 * list and keeping the last non-null answer.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SearchActivity__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.SearchActivity ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		for (AutowiredParser parser : parserList) {
			Object result = null;
			// The field is a String, so whatever a parser returns for "DATA" here must be a
			// String, or the cast below throws ClassCastException.
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "DATA", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.SearchActivity", "searchContent", false, "No desc."));
			if (result != null) {
				ac.searchContent = (java.lang.String)result;
			}
		}
	}
}
