package com.zjonline.xsb_core_net.application;

import android.content.ContextWrapper;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the framework's application: the app's context, and the values the app's settings
 * put under a resource id (none are put here, so a read finds none).
 */
public class XSBCoreApplication extends ContextWrapper {
    private static XSBCoreApplication instance;
    private final Map<Integer, Object> tags = new HashMap<>();

    private XSBCoreApplication() {
        super(Utils.getApp());
    }

    public static synchronized XSBCoreApplication getInstance() {
        if (instance == null) instance = new XSBCoreApplication();
        return instance;
    }

    /** The value under key, or null; remove takes it away as it is read. */
    public synchronized Object getTag(int key, boolean remove) {
        return remove ? tags.remove(key) : tags.get(key);
    }
}
