/*
 * Fills the isVideo, column and modelId fields of a NewsListFragment by asking each parser
 * TheRouter holds for the keys "BOOLEAN", "DATA" and "modelid", keeping only non-null answers.
 * Fields with no answer keep whatever value they held before the call.
 */
package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.pellavia.comm.entity.ColumnEntity;
import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class NewsListFragment__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.NewsListFragment ac) {
		java.util.List<AutowiredParser> parserList = TheRouter.getParserList();
		for (AutowiredParser parser : parserList) {
			Object result = null;
			result = parser.parse("boolean", ac, new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsListFragment", "isVideo", false, "No desc."));
			if (result != null) {
				// This is an unboxing cast, so a non-null answer must be a Boolean or it throws
				// ClassCastException.
				ac.isVideo = (boolean)result;
			}
			result = parser.parse("com.pellavia.comm.entity.ColumnEntity", ac, new AutowiredItem("com.pellavia.comm.entity.ColumnEntity", "DATA", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsListFragment", "column", false, "No desc."));
			if (result != null) {
				// The "DATA" key is read here as a ColumnEntity, so the value supplied under it
				// must be a ColumnEntity or a subclass of it.
				ac.column = (ColumnEntity)result;
			}
			result = parser.parse("java.lang.String", ac, new AutowiredItem("java.lang.String", "modelid", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.NewsListFragment", "modelId", false, "No desc."));
			if (result != null) {
				ac.modelId = (java.lang.String)result;
			}
		}
	}
}
