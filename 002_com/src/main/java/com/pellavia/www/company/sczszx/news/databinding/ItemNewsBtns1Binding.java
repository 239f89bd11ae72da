/*
 * Gives typed access to the item_news_btns_1 layout. It holds three parallel slots, each made of a
 * SimpleDraweeView icon, a LinearLayout container and a TextView title, plus a divider and the
 * LinearLayout root. inflate turns the layout into views and hands them to bind. bind looks up all
 * ten ids in turn and only calls the private constructor when every one was found. A missing view
 * ends bind with a NullPointerException carrying the resource name of the first absent id. Callers
 * then use the numbered fields directly, for example icon2Iv with title2Tv.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.www.company.sczszx.news.R;

public final class ItemNewsBtns1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SimpleDraweeView icon1Iv;

  @NonNull
  public final SimpleDraweeView icon2Iv;

  @NonNull
  public final SimpleDraweeView icon3Iv;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final LinearLayout ly2;

  @NonNull
  public final LinearLayout ly3;

  @NonNull
  public final View newsDividerView;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final TextView title3Tv;

  private ItemNewsBtns1Binding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView icon1Iv,
      @NonNull SimpleDraweeView icon2Iv, @NonNull SimpleDraweeView icon3Iv,
      @NonNull LinearLayout ly1, @NonNull LinearLayout ly2, @NonNull LinearLayout ly3,
      @NonNull View newsDividerView, @NonNull TextView title1Tv, @NonNull TextView title2Tv,
      @NonNull TextView title3Tv) {
    this.root = rootView;
    this.icon1Iv = icon1Iv;
    this.icon2Iv = icon2Iv;
    this.icon3Iv = icon3Iv;
    this.ly1 = ly1;
    this.ly2 = ly2;
    this.ly3 = ly3;
    this.newsDividerView = newsDividerView;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.title3Tv = title3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the rootView cast in bind, never a separate lookup.
    return root;
  }

  @NonNull
  public static ItemNewsBtns1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBtns1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Otherwise the inflater would return the parent, and bind
    // would look for these ids under the wrong root.
    View root = inflater.inflate(R.layout.item_news_btns_1, parent, false);
    // A true flag with a null parent reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBtns1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookups go icons, containers, divider, titles. This order decides which id is reported
    // when more than one view is missing.
    missingId: {
      id = R.id.icon1_iv;
      // If the view with this id has another type, the assignment throws ClassCastException before
      // the null check runs.
      SimpleDraweeView icon1Iv = rootView.findViewById(id);
      if (icon1Iv == null) {
        break missingId;
      }

      id = R.id.icon2_iv;
      SimpleDraweeView icon2Iv = rootView.findViewById(id);
      if (icon2Iv == null) {
        break missingId;
      }

      id = R.id.icon3_iv;
      SimpleDraweeView icon3Iv = rootView.findViewById(id);
      if (icon3Iv == null) {
        break missingId;
      }

      id = R.id.ly1;
      LinearLayout ly1 = rootView.findViewById(id);
      if (ly1 == null) {
        break missingId;
      }

      id = R.id.ly2;
      LinearLayout ly2 = rootView.findViewById(id);
      if (ly2 == null) {
        break missingId;
      }

      id = R.id.ly3;
      LinearLayout ly3 = rootView.findViewById(id);
      if (ly3 == null) {
        break missingId;
      }

      // The divider is read as a plain View, so any view type under this id passes.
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

      // Reached only after all ten checks succeed. The root must be a LinearLayout or the cast
      // throws.
      return new ItemNewsBtns1Binding((LinearLayout) rootView, icon1Iv, icon2Iv, icon3Iv, ly1, ly2,
          ly3, newsDividerView, title1Tv, title2Tv, title3Tv);
    }
    // Example: with icon3_iv and title1_tv both missing, the loop stops at icon3_iv. The message
    // names only that id, because title1_tv is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
