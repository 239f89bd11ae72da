/*
 * Fills MediaTvActivity's channelId from the key ID and its type from the key TYPE, both read as
 * int. Every parser from TheRouter.getParserList() is asked for both keys in order. A null answer
 * leaves the field untouched, and a later parser's non-null value overwrites an earlier one.
 */
package com.pellavia.www.company.sczszx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class MediaTvActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(com.pellavia.www.company.sczszx.media.ui.MediaTvActivity easyInject) {
        for (AutowiredParser parser : TheRouter.getParserList()) {
            // The Integer cast relies on the parser returning an Integer for the int type name;
            // any other object would throw ClassCastException.
            Integer value = (Integer) parser.parse("int", easyInject, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.media.ui.MediaTvActivity", "channelId", false, "No desc."));
            if (value != null) easyInject.channelId = value;

            value = (Integer) parser.parse("int", easyInject, new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sczszx.media.ui.MediaTvActivity", "type", false, "No desc."));
            if (value != null) easyInject.type = value;

        }
    }
}
