/*
 * Binds the views of the activity_news_video layout, rooted at a FrameLayout, to typed fields:
 * three image views, a top frame and a ViewPager2. Both inflate overloads build the tree and call
 * bind. bind finds each view by ID in field order and returns an immutable binding, or throws an
 * exception naming the first ID it could not find.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.www.company.sczszx.news.R;

public final class ActivityNewsVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final ImageView top;

  @NonNull
  public final FrameLayout topFy;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityNewsVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView menuIv, @NonNull ImageView top, @NonNull FrameLayout topFy,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.backIv = backIv;
    this.menuIv = menuIv;
    this.top = top;
    this.topFy = topFy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so only layout params come from the parent. Attaching is
    // done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      ImageView menuIv = rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_fy;
      FrameLayout topFy = rootView.findViewById(id);
      if (topFy == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is never looked up; it must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new ActivityNewsVideoBinding((FrameLayout) rootView, backIv, menuIv, top, topFy,
          viewPager);
    }
    // For example, if back_iv is found but menu_iv is not, id still equals R.id.menu_iv, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
