/*
 * Inflates or wraps the view_special_skeleton layout and keeps only its root LinearLayout as a
 * ViewBinding. Both inflate overloads end in bind, and no child views are looked up.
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

public final class ViewSpecialSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ViewSpecialSkeletonBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSpecialSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root comes back
    // without params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when a parent is given; the parent only supplies layout params,
    // and the view is added below when asked.
    View root = inflater.inflate(R.layout.view_special_skeleton, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root of the inflated layout to be a LinearLayout, or a
    // ClassCastException is thrown.
    return new ViewSpecialSkeletonBinding((LinearLayout) rootView);
  }
}
