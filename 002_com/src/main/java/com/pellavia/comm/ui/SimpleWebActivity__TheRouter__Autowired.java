/*
 * Sets isShowShare, title and url on a SimpleWebActivity from each parser in TheRouter's list. A
 * field changes only when a parser returns non-null for it.
 */
package com.pellavia.comm.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SimpleWebActivity__TheRouter__Autowired {
    /**
     * Routing version of TheRouter
     */
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

    public static void autowiredInject(SimpleWebActivity __Autowired_Field_Context__) {
        // In list order, each parser may overwrite a value set by the one before. An empty list
        // leaves all fields unchanged.
        for (AutowiredParser parser : TheRouter.getParserList()) {
            // The cast to Boolean throws ClassCastException if a parser returns a value of another
            // type.
            Boolean isShowShare = (Boolean) parser.parse("boolean", __Autowired_Field_Context__, new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.comm.ui.SimpleWebActivity", "isShowShare", false, "No desc."));
            // Null means this parser supplied nothing, so the existing value stays.
            if (isShowShare != null) {
                __Autowired_Field_Context__.isShowShare = isShowShare;
            }
            // title and url are described under the names TITLE and URL, matching PlayerActivity's
            // items.
            java.lang.String title = (java.lang.String) parser.parse("java.lang.String", __Autowired_Field_Context__, new AutowiredItem("java.lang.String", "TITLE", 0, "", "com.pellavia.comm.ui.SimpleWebActivity", "title", false, "No desc."));
            if (title != null) {
                __Autowired_Field_Context__.title = title;
            }
            java.lang.String url = (java.lang.String) parser.parse("java.lang.String", __Autowired_Field_Context__, new AutowiredItem("java.lang.String", "URL", 0, "", "com.pellavia.comm.ui.SimpleWebActivity", "url", false, "No desc."));
            if (url != null) {
                __Autowired_Field_Context__.url = url;
            }
        }
    }
}
