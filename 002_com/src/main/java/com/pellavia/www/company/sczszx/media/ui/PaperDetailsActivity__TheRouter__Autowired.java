/*
 * Fills PaperDetailsActivity's paperId from the key DATA and its contentId from the key ID, both
 * read as int. Each parser from TheRouter.getParserList() is tried for both keys in order. Null
 * results keep the current field value, and a later non-null result replaces an earlier one.
 * Casting to Integer assumes the parser honours the int type name.
 */
package com.pellavia.www.company.sczszx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperDetailsActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(com.pellavia.www.company.sczszx.media.ui.PaperDetailsActivity easyInject) {
        for (AutowiredParser parser : TheRouter.getParserList()) {
            Integer value = (Integer) parser.parse("int", easyInject, new AutowiredItem("int", "DATA", 0, "", "com.pellavia.www.company.sczszx.media.ui.PaperDetailsActivity", "paperId", false, "No desc."));
            if (value != null) easyInject.paperId = value;

            value = (Integer) parser.parse("int", easyInject, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.media.ui.PaperDetailsActivity", "contentId", false, "No desc."));
            if (value != null) easyInject.contentId = value;

        }
    }
}
