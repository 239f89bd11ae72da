package com.zjonline.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.ViewBindingUtil;
import com.zjonline.view.TitleView;

/**
 * Stand-in for the framework's activity base: shows the binding of its type argument, and answers
 * the title bar's back and right buttons.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater(), null, false);
        setContentView(mViewBinding.getRoot());
        initView(mViewBinding);
    }

    public abstract void initView(VB binding);

    public void setTitleView(TitleView titleView) {
        titleView.back.setOnClickListener(v -> onBackPressed());
        titleView.rightOne.setOnClickListener(this::onRightOneClick);
        titleView.rightTwo.setOnClickListener(this::onRightTwoClick);
    }

    public void onRightOneClick(View v) {
    }

    public void onRightTwoClick(View v) {
    }
}
