/*
 * Fills the activity's projectId field from routing data: each parser registered with TheRouter is
 * asked to parse an int item keyed "ID", and any non-null result is stored.
 */
package com.pellavia.www.company.sczszx.volunteer.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import java.util.List;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VolunteerProjectDetailsActivity__TheRouter__Autowired {

    public static final String TAG = "Created by example-dev, and APT Version is 1.1.2.";

    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static void autowiredInject(VolunteerProjectDetailsActivity t) {
        Object obj;
        List<AutowiredParser> parsers = TheRouter.getParserList();
        for (AutowiredParser parser : parsers) {
            obj = parser.parse("int", t,
                    new AutowiredItem("int", "ID", 0, "", "com.pellavia.www.company.sczszx.volunteer.ui.VolunteerProjectDetailsActivity", "projectId", false, "No desc."));
            // A null result leaves projectId unchanged. When several parsers return values, the
            // last one in list order wins.
            if (obj != null) {
                t.projectId = (int) obj;
            }
        }
    }
}
