package com.pellavia.www.company.sczszx.news.ui.view;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import unnamed.ParamInfo;
import unnamed.Parser;

@Keep
public class SpecialActivity__TheRouter__Autowired {
	public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";
	public static final String THEROUTER_APT_VERSION = "1.1.2";

	public static void autowiredInject(
		final com.pellavia.www.company.sczszx.news.ui.view.SpecialActivity ac) {
		java.util.List<Parser> parserList = TheRouter.getParserList();
		for (Parser parser : parserList) {
			Object result = null;
			// ParamInfo names the field "id", but the value is stored in id_2.
			result = parser.parse("int", ac, new ParamInfo("int", "ID", 0, "", "com.pellavia.www.company.sczszx.news.ui.view.SpecialActivity", "id", false, "No desc."));
			if (result != null) {
				ac.id_2 = (int)result;
			}
		}
	}
}
