package com.zjonline.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.ViewBindingUtil;

/**
 * Stand-in for the framework's fragment base: shows the binding of its type argument and hands it
 * to initView.
 */
public abstract class BaseVBFragment<VB extends ViewBinding> extends Fragment {
    protected VB mViewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(mViewBinding);
    }

    public abstract void initView(VB binding);
}
