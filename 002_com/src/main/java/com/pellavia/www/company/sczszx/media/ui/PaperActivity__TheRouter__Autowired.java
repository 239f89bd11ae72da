/*
 * Sets PaperActivity's channelId from the int value under the key ID. Every parser in
 * TheRouter.getParserList() is asked in order. A null answer leaves channelId as it was, so the
 * last parser that returns a value decides it.
 */
package com.pellavia.www.company.sczszx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(com.pellavia.www.company.sczszx.media.ui.PaperActivity easyInject) {
        for (AutowiredParser parser : TheRouter.getParserList()) {
            Integer value = (Integer) parser.parse("int", easyInject, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.media.ui.PaperActivity", "channelId", false, "No desc."));
            if (value != null) easyInject.channelId = value;

        }
    }
}
