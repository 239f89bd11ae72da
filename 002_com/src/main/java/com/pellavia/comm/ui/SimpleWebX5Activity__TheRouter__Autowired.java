/*
 * Sets isShowShare, title and url on a SimpleWebX5Activity from TheRouter's parsers, using the
 * same items as SimpleWebActivity apart from the class name.
 */
package com.pellavia.comm.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
public class SimpleWebX5Activity__TheRouter__Autowired {
    /**
     * Routing version of TheRouter
     */
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

    public static void autowiredInject(SimpleWebX5Activity __Autowired_Field_Context__) {
        // Each parser is asked for all three fields. The last non-null answer for a field is the
        // one kept, and no parsers means no change.
        for (AutowiredParser parser : TheRouter.getParserList()) {
            // A parser returning a non-Boolean here makes the cast throw ClassCastException.
            Boolean isShowShare = (Boolean) parser.parse("boolean", __Autowired_Field_Context__, new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.comm.ui.SimpleWebX5Activity", "isShowShare", false, "No desc."));
            if (isShowShare != null) {
                __Autowired_Field_Context__.isShowShare = isShowShare;
            }
            java.lang.String title = (java.lang.String) parser.parse("java.lang.String", __Autowired_Field_Context__, new AutowiredItem("java.lang.String", "TITLE", 0, "", "com.pellavia.comm.ui.SimpleWebX5Activity", "title", false, "No desc."));
            // A null title from this parser leaves any title set before untouched.
            if (title != null) {
                __Autowired_Field_Context__.title = title;
            }
            java.lang.String url = (java.lang.String) parser.parse("java.lang.String", __Autowired_Field_Context__, new AutowiredItem("java.lang.String", "URL", 0, "", "com.pellavia.comm.ui.SimpleWebX5Activity", "url", false, "No desc."));
            if (url != null) {
                __Autowired_Field_Context__.url = url;
            }
        }
    }
}
