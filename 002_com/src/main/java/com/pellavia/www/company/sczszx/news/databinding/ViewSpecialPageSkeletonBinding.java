/*
 * Inflates or wraps the view_special_page_skeleton layout, and bind looks up twelve child views by
 * ID under the root LinearLayout, keeping them as public final fields beside the root. Both
 * inflate overloads end in bind, so every instance has passed the same lookup. The private
 * constructor is reached only from bind, which instead throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class ViewSpecialPageSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View r2View1;

  @NonNull
  public final View r2View2;

  @NonNull
  public final View r2View3;

  @NonNull
  public final View r3View1;

  @NonNull
  public final View r3View2;

  @NonNull
  public final View r3View3;

  @NonNull
  public final View r4View1;

  @NonNull
  public final View r4View2;

  @NonNull
  public final View r4View3;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ViewSpecialPageSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View r2View1,
      @NonNull View r2View2, @NonNull View r2View3, @NonNull View r3View1,
      @NonNull View r3View2, @NonNull View r3View3, @NonNull View r4View1,
      @NonNull View r4View2, @NonNull View r4View3, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.root = rootView;
    this.r2View1 = r2View1;
    this.r2View2 = r2View2;
    this.r2View3 = r2View3;
    this.r3View1 = r3View1;
    this.r3View2 = r3View2;
    this.r3View3 = r3View3;
    this.r4View1 = r4View1;
    this.r4View2 = r4View2;
    this.r4View3 = r4View3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSpecialPageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialPageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.view_special_page_skeleton, parent, false);
    // When this is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialPageSkeletonBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so that after a break out of the block the error
    // can name exactly the view that was not found.
    int id;
    // The labeled block runs the lookups in a fixed order; the first null result jumps past the
    // return to the throw below, and later IDs are not looked up.
    missingId: {
      id = R.id.r2_view_1;
      // findViewById searches rootView and all of its descendants, so each view may sit at any
      // depth in the layout.
      View r2View1 = rootView.findViewById(id);
      if (r2View1 == null) {
        break missingId;
      }

      id = R.id.r2_view_2;
      View r2View2 = rootView.findViewById(id);
      if (r2View2 == null) {
        break missingId;
      }

      id = R.id.r2_view_3;
      View r2View3 = rootView.findViewById(id);
      if (r2View3 == null) {
        break missingId;
      }

      id = R.id.r3_view_1;
      View r3View1 = rootView.findViewById(id);
      if (r3View1 == null) {
        break missingId;
      }

      id = R.id.r3_view_2;
      View r3View2 = rootView.findViewById(id);
      if (r3View2 == null) {
        break missingId;
      }

      id = R.id.r3_view_3;
      View r3View3 = rootView.findViewById(id);
      if (r3View3 == null) {
        break missingId;
      }

      id = R.id.r4_view_1;
      View r4View1 = rootView.findViewById(id);
      if (r4View1 == null) {
        break missingId;
      }

      id = R.id.r4_view_2;
      View r4View2 = rootView.findViewById(id);
      if (r4View2 == null) {
        break missingId;
      }

      id = R.id.r4_view_3;
      View r4View3 = rootView.findViewById(id);
      if (r4View3 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast needs rootView to be a
      // LinearLayout.
      return new ViewSpecialPageSkeletonBinding((LinearLayout) rootView, r2View1, r2View2, r2View3,
          r3View1, r3View2, r3View3, r4View1, r4View2, r4View3, view1, view2, view3);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry. For
    // example, if r2_view_1 to r2_view_3 are found but r3_view_1 is not, id still holds
    // R.id.r3_view_1, and the message ends with the package name followed by ":id/r3_view_1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
