/*
 * Fills EditUserActivity.isFirstLogin by asking every parser registered with TheRouter to produce
 * a boolean for it. Until autowiredInject runs, the field keeps whatever value the activity gave
 * it.
 */
package com.pellavia.www.company.sczszx.mine.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import java.util.List;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * create by TheRouter APT
 */
@Keep
public class EditUserActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.2";
    public static final String TAG = "Created by sample_dev, and APT Version is 1.1.2.";

    public static void autowiredInject(EditUserActivity target) {
        List<AutowiredParser> parserList = TheRouter.getParserList();
        for (AutowiredParser parser : parserList) {
            AutowiredItem param1 = new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.sczszx.mine.ui.EditUserActivity", "isFirstLogin", false, "No desc.");
            // A null result leaves the field alone. A later parser's non-null result overwrites an
            // earlier one, so the last non-null value wins, and an empty parser list changes
            // nothing.
            Boolean isFirstLogin = (Boolean) parser.parse("boolean", target, param1);
            if (isFirstLogin != null) {
                target.isFirstLogin = isFirstLogin;
            }
        }
    }
}
