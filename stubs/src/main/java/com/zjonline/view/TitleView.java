package com.zjonline.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the framework's title bar: back, the title, and two right buttons that show once
 * given an image.
 */
public class TitleView extends LinearLayout {
    public final TextView back;
    public final ImageView rightOne;
    public final ImageView rightTwo;
    private final TextView title;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.DKGRAY);
        back.setGravity(Gravity.CENTER);
        addView(back, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(0, size, 1));
        rightOne = button(context, size);
        rightTwo = button(context, size);
    }

    private ImageView button(Context context, int size) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(size, size));
        return view;
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setRightOneImge(int resId) {
        rightOne.setImageResource(resId);
        rightOne.setVisibility(VISIBLE);
    }

    public void setRightTwoImge(int resId) {
        rightTwo.setImageResource(resId);
        rightTwo.setVisibility(VISIBLE);
    }
}
