/*
 * Fills type and searchText of a SearchListFragment from the keys "TYPE" and "DATA": every parser
 * in TheRouter's list is asked for both, in that order, and non-null answers overwrite the fields.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SearchListFragment__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.SearchListFragment ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		for (AutowiredParser parser : parserList) {
			Object result = null;
			result = parser.parse("int", ac, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.SearchListFragment", "type", false, "No desc."));
			if (result != null) {
				// This is an unboxing cast, so a parser's answer for "TYPE" must be an Integer.
				ac.type = (int)result;
			}
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "DATA", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.SearchListFragment", "searchText", false, "No desc."));
			// This is reached even when the "TYPE" answer was null, because the two keys are set
			// independently.
			if (result != null) {
				ac.searchText = (java.lang.String)result;
			}
		}
	}
}
