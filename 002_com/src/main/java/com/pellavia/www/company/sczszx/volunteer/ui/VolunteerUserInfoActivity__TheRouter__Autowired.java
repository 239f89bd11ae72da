/*
 * Sets the activity's userId from the int item keyed "ID", looping over every AutowiredParser that
 * TheRouter returns and keeping any non-null result.
 */
package com.pellavia.www.company.sczszx.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import java.util.List;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerUserInfoActivity__TheRouter__Autowired {

    public static final String TAG = "Created by example-dev, and APT Version is 1.1.2.";

    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(VolunteerUserInfoActivity t) {
        Object obj;
        List<AutowiredParser> parsers = TheRouter.getParserList();
        for (AutowiredParser parser : parsers) {
            obj = parser.parse("int", t,
                    new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.volunteer.ui.VolunteerUserInfoActivity", "userId", false, "No desc."));
            // A null result from a parser leaves userId as it was. A later parser's non-null value
            // replaces an earlier one.
            if (obj != null) {
                t.userId = (int) obj;
            }
        }
    }
}
