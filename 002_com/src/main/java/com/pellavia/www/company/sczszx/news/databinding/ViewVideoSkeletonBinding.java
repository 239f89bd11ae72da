/*
 * Inflates or wraps the view_video_skeleton layout and keeps its root LinearLayout as a
 * ViewBinding. Each inflate overload ends in bind, which wraps the root without looking up any
 * child views.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.sczszx.news.R;

public final class ViewVideoSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ViewVideoSkeletonBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; the add happens
    // in the next step only when asked.
    View root = inflater.inflate(R.layout.view_video_skeleton, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless rootView is a LinearLayout.
    return new ViewVideoSkeletonBinding((LinearLayout) rootView);
  }
}
