/*
 * Inflates or wraps the view_video_manuscript_skeleton layout and keeps its root LinearLayout as a
 * ViewBinding. Callers use either inflate overload or bind on an existing view, then read getRoot;
 * no child views are looked up.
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

public final class ViewVideoManuscriptSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ViewVideoManuscriptSkeletonBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVideoManuscriptSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no layout params from a
    // parent are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoManuscriptSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building layout params; attaching is done separately below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_manuscript_skeleton, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoManuscriptSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LinearLayout makes this cast throw ClassCastException.
    return new ViewVideoManuscriptSkeletonBinding((LinearLayout) rootView);
  }
}
