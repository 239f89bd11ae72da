/*
 * Fills MessageListFragment.type by asking each of TheRouter's parsers, in list order, to parse an
 * int described under the key "TYPE". The field changes only when a parser returns a value.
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
public class MessageListFragment__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.2";
    public static final String TAG = "Created by sample_dev, and APT Version is 1.1.2.";

    public static void autowiredInject(MessageListFragment target) {
        List<AutowiredParser> parserList = TheRouter.getParserList();
        for (AutowiredParser parser : parserList) {
            AutowiredItem param1 = new AutowiredItem("int", "TYPE", 0, "", "com.pellavia.www.company.sczszx.mine.ui.MessageListFragment", "type", false, "No desc.");
            // The unboxing assignment below is reached only with a non-null Integer, so a parser
            // with nothing to offer cannot cause a NullPointerException; the last non-null result
            // wins.
            Integer type = (Integer) parser.parse("int", target, param1);
            if (type != null) {
                target.type = type;
            }
        }
    }
}
