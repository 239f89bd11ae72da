/*
 * Injects two fields of a VolunteerPunchActivity: isPunch from key "TYPE" as a boolean, and pid
 * from key "ID" as a String. Each TheRouter parser is run over both items in turn.
 */
package com.pellavia.www.company.sczszx.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import java.util.List;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerPunchActivity__TheRouter__Autowired {

    public static final String TAG = "Created by example-dev, and APT Version is 1.1.2.";

    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(VolunteerPunchActivity t) {
        Object obj;
        List<AutowiredParser> parsers = TheRouter.getParserList();
        for (AutowiredParser parser : parsers) {
            obj = parser.parse("boolean", t,
                    new AutowiredItem("boolean", "TYPE", 0, "", "com.pellavia.www.company.sczszx.volunteer.ui.VolunteerPunchActivity", "isPunch", false, "No desc."));
            // A null result keeps the field's current value. The cast to boolean unboxes the
            // result, so a non-Boolean object would throw ClassCastException.
            if (obj != null) {
                t.isPunch = (boolean) obj;
            }
            obj = parser.parse("java.lang.String", t,
                    new AutowiredItem("java.lang.String", "ID", 0, "", "com.pellavia.www.company.sczszx.volunteer.ui.VolunteerPunchActivity", "pid", false, "No desc."));
            // Both fields are parsed inside the same loop, so a later parser's non-null result can
            // overwrite either field.
            if (obj != null) {
                t.pid = (String) obj;
            }
        }
    }
}
