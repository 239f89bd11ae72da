package com.zjonline.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the network layer's result mark: a method of a NetGoCallBack that takes the answer
 * of the task started with this request code, (response) on success or (msg, code) on failure.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetResult {
    boolean isSuccess() default true;

    int netRequestCode() default 0;
}
