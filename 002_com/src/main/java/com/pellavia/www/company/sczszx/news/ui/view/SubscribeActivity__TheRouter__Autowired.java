/*
 * Sets modelId of a SubscribeActivity from the "modelid" key, asking every parser in TheRouter's
 * list; the key is lower case while the field is modelId.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SubscribeActivity__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.SubscribeActivity ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		for (AutowiredParser parser : parserList) {
			Object result = null;
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "modelid", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.SubscribeActivity", "modelId", false, "No desc."));
			if (result != null) {
				// Each non-null String answer overwrites modelId, so the final value comes from
				// the last parser that answered.
				ac.modelId = (java.lang.String)result;
			}
		}
	}
}
