package com.zjonline.mvp.utils;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the framework's LiveData that may be set from any thread: off the main thread the
 * value is posted.
 */
public class CheckThreadLiveData<T> extends MutableLiveData<T> {
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
