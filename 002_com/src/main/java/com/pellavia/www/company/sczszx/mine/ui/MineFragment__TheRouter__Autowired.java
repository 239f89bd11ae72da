/*
 * Fills MineFragment.currentIndex from TheRouter's parsers. The argument is described under the
 * key "index" while the value lands in the field currentIndex, so the two names are kept apart.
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
public class MineFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.2";
    public static final String TAG = "Created by sample_dev, and APT Version is 1.1.2.";

    public static void autowiredInject(MineFragment target) {
        List<AutowiredParser> parserList = TheRouter.getParserList();
        for (AutowiredParser parser : parserList) {
            AutowiredItem param1 = new AutowiredItem("int", "index", 0, "", "com.pellavia.www.company.sczszx.mine.ui.MineFragment", "currentIndex", false, "No desc.");
            // Example: if two parsers return 2 and then null, currentIndex ends as 2; if both
            // return values, the second one is kept.
            Integer currentIndex = (Integer) parser.parse("int", target, param1);
            if (currentIndex != null) {
                target.currentIndex = currentIndex;
            }
        }
    }
}
