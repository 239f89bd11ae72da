package com.pellavia.comm.base;

import kotlin.Pair;

/**
 * 页面对应的内容：first 为内容 id，second 为其地址或附加信息
 */
public interface TargetIdProvider {
    /**
     * Declared in Java, so Kotlin sees the Pair and its strings as platform types.
     */
    Pair<String, String> getTargetId();
}
