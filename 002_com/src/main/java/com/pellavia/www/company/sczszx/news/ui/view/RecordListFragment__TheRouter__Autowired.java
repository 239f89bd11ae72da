/*
 * Sets the int type field of a RecordListFragment from the "TYPE" key, querying each parser that
 * TheRouter holds in list order.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class RecordListFragment__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.RecordListFragment ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		for (AutowiredParser parser : parserList) {
			Object result = null;
			result = parser.parse("int", ac, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.RecordListFragment", "type", false, "No desc."));
			if (result != null) {
				// The cast unboxes, so the answer must be an Integer; a null answer skips the
				// write and type keeps its prior value.
				ac.type = (int)result;
			}
		}
	}
}
