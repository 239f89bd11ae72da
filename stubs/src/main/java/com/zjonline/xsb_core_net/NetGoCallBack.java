package com.zjonline.xsb_core_net;

import com.zjonline.xsb_core_net.annotation.MvpNetResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the network layer's callback: a subclass marks its result methods with
 * {@link MvpNetResult}; the task's answer goes to each that matches.
 */
public abstract class NetGoCallBack {

    public void deliver(boolean success, int requestCode, Object... args) {
        for (Method method : getClass().getDeclaredMethods()) {
            MvpNetResult result = method.getAnnotation(MvpNetResult.class);
            if (result == null || result.isSuccess() != success || result.netRequestCode() != requestCode) continue;
            try {
                method.setAccessible(true);
                method.invoke(this, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
    }
}
