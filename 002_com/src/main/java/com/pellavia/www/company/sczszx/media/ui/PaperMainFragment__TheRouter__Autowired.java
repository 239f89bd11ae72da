/*
 * Fills PaperMainFragment's isColumn from the key BOOLEAN, its parentId from DATA and its
 * channelId from ID. Each parser from TheRouter.getParserList() is tried for all three keys in
 * order. A null result keeps the field's current value, and a later non-null result overwrites an
 * earlier one.
 */
package com.pellavia.www.company.sczszx.media.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class PaperMainFragment__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.1.2.";
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(com.pellavia.www.company.sczszx.media.ui.PaperMainFragment easyInject) {
        for (AutowiredParser parser : TheRouter.getParserList()) {
            Boolean value = (Boolean) parser.parse("boolean", easyInject, new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.www.company.sczszx.media.ui.PaperMainFragment", "isColumn", false, "No desc."));
            if (value != null) easyInject.isColumn = value;

            // This result needs its own variable because value is typed Boolean. intValue then
            // carries both int lookups, parentId here and channelId below.
            Integer intValue = (Integer) parser.parse("int", easyInject, new AutowiredItem("int", "DATA", 0, "", "com.pellavia.www.company.sczszx.media.ui.PaperMainFragment", "parentId", false, "No desc."));
            if (intValue != null) easyInject.parentId = intValue;

            intValue = (Integer) parser.parse("int", easyInject, new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.media.ui.PaperMainFragment", "channelId", false, "No desc."));
            if (intValue != null) easyInject.channelId = intValue;

        }
    }
}
