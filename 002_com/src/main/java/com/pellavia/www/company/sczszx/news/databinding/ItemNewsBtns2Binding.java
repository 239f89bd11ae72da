/*
 * Resolves the item_news_btns_2 layout into three FrameLayout items, three TextView titles, a
 * divider and the LinearLayout root. Either inflate overload produces the tree and calls bind.
 * bind fetches the seven views by id and constructs the binding only once all are present. A
 * lookup that returns null sends bind to the error path, which throws a NullPointerException
 * naming that id. The numbered fields pair up by position, item1 with title1Tv and so on.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.sczszx.news.R;

public final class ItemNewsBtns2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final View newsDividerView;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final TextView title3Tv;

  private ItemNewsBtns2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout item1,
      @NonNull FrameLayout item2, @NonNull FrameLayout item3, @NonNull View newsDividerView,
      @NonNull TextView title1Tv, @NonNull TextView title2Tv, @NonNull TextView title3Tv) {
    this.root = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.newsDividerView = newsDividerView;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.title3Tv = title3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root held since construction, as ViewBinding requires.
    return root;
  }

  @NonNull
  public static ItemNewsBtns2Binding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, giving an unattached item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBtns2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params. Returning the item's own root depends on
    // attachToRoot being false.
    View root = inflater.inflate(R.layout.item_news_btns_2, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBtns2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The block is left by break at the first null, so the constructor below runs only when all
    // seven views exist.
    missingId: {
      id = R.id.item1;
      // The target type is inferred as FrameLayout. A view of another type under item1 throws
      // ClassCastException here.
      FrameLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      FrameLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      FrameLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.news_divider_view;
      View newsDividerView = rootView.findViewById(id);
      if (newsDividerView == null) {
        break missingId;
      }

      id = R.id.title1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.title2_tv;
      TextView title2Tv = rootView.findViewById(id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.title3_tv;
      TextView title3Tv = rootView.findViewById(id);
      if (title3Tv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemNewsBtns2Binding((LinearLayout) rootView, item1, item2, item3, newsDividerView,
          title1Tv, title2Tv, title3Tv);
    }
    // Example: if item2 is missing, id is R.id.item2 and the message ends with its resource name.
    // item3 and the later lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
