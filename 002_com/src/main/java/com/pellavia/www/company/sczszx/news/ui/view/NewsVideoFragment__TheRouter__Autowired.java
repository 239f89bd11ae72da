/*
 * Fills entity, columnId and modelId of a NewsVideoFragment: each parser TheRouter holds is asked
 * for the keys "DATA", "ID" and "modelid", and every non-null answer is cast to the field's type
 * and stored.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.pellavia.comm.entity.NewsEntity;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class NewsVideoFragment__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.NewsVideoFragment ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		for (AutowiredParser parser : parserList) {
			Object result = null;
			result = parser.parse("com.pellavia.comm.entity.NewsEntity", ac, new AutowiredItem("com.pellavia.comm.entity.NewsEntity", "DATA", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsVideoFragment", "entity", false, "No desc."));
			if (result != null) {
				// Here "DATA" must yield a NewsEntity, while in NewsListFragment the same key
				// yields a ColumnEntity, so the type read under that key depends on the target
				// screen.
				ac.entity = (NewsEntity)result;
			}
			result = parser.parse("int", ac, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsVideoFragment", "columnId", false, "No desc."));
			if (result != null) {
				// This is an unboxing cast, so the answer must be an Integer; a null answer leaves
				// columnId as it was.
				ac.columnId = (int)result;
			}
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "modelid", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsVideoFragment", "modelId", false, "No desc."));
			if (result != null) {
				ac.modelId = (java.lang.String)result;
			}
		}
	}
}
