/*
 * Copies title and url for a PlayerActivity from TheRouter's parsers into that activity's fields.
 */
package com.pellavia.comm.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PlayerActivity__TheRouter__Autowired {
    /**
     * Routing version of TheRouter
     */
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

    public static void autowiredInject(PlayerActivity __Autowired_Field_Context__) {
        // Parsers are asked in list order, so a later non-null result overwrites an earlier one;
        // an empty list leaves both fields unchanged.
        for (AutowiredParser parser : TheRouter.getParserList()) {
            java.lang.String title = (java.lang.String) parser.parse("java.lang.String", __Autowired_Field_Context__, new AutowiredItem("java.lang.String", "TITLE", 0, "", "com.pellavia.comm.ui.PlayerActivity", "title", false, "No desc."));
            // A null result keeps the field's current value, so a parser that has nothing to offer
            // never erases an earlier value.
            if (title != null) {
                __Autowired_Field_Context__.title = title;
            }
            java.lang.String url = (java.lang.String) parser.parse("java.lang.String", __Autowired_Field_Context__, new AutowiredItem("java.lang.String", "URL", 0, "", "com.pellavia.comm.ui.PlayerActivity", "url", false, "No desc."));
            if (url != null) {
                __Autowired_Field_Context__.url = url;
            }
        }
    }
}
