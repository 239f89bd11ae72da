package com.pellavia.comm.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ScanActivity__TheRouter__Autowired {
    /**
     * Routing version of TheRouter
     */
    public static final String THEROUTER_APT_VERSION = "1.1.2";

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.2.";

    /**
     * Every parser in TheRouter's list is asked for each field, so with no parsers registered
     * nothing is injected.
     */
    public static void autowiredInject(ScanActivity __Autowired_Field_Context__) {
        for (AutowiredParser parser : TheRouter.getParserList()) {
            Boolean isResult = (Boolean) parser.parse("boolean", __Autowired_Field_Context__, new AutowiredItem("boolean", "BOOLEAN", 0, "", "com.pellavia.comm.ui.ScanActivity", "isResult", false, "No desc."));
            // Null means no value was found; the null check also keeps the Boolean from being
            // unboxed into the primitive field.
            if (isResult != null) {
                __Autowired_Field_Context__.isResult = isResult;
            }
            // The "DATA" key is read as a boolean here, so callers must pass a boolean under it.
            Boolean isVolunteer = (Boolean) parser.parse("boolean", __Autowired_Field_Context__, new AutowiredItem("boolean", "DATA", 0, "", "com.pellavia.comm.ui.ScanActivity", "isVolunteer", false, "No desc."));
            if (isVolunteer != null) {
                __Autowired_Field_Context__.isVolunteer = isVolunteer;
            }
            // The callback string is read from the "TITLE" key, not a key of its own.
            java.lang.String callback = (java.lang.String) parser.parse("java.lang.String", __Autowired_Field_Context__, new AutowiredItem("java.lang.String", "TITLE", 0, "", "com.pellavia.comm.ui.ScanActivity", "callback", false, "No desc."));
            if (callback != null) {
                __Autowired_Field_Context__.callback = callback;
            }
        }
    }
}
