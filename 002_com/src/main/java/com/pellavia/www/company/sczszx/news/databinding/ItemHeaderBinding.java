/*
 * Turns the item_header layout into a holder of typed view references: an arrow image, a Fresco
 * icon and the content, subscribe and title text views. inflate builds the tree and gives its
 * LinearLayout root to bind. bind fetches the five children by ID in order and either returns a
 * fully populated holder or throws at the first absent one, giving that ID's resource name.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.www.company.sczszx.news.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SimpleDraweeView iconImg;

  @NonNull
  public final TextView subscribeTv;

  @NonNull
  public final TextView titleTv;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TextView contentTv, @NonNull SimpleDraweeView iconImg, @NonNull TextView subscribeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.contentTv = contentTv;
    this.iconImg = iconImg;
    this.subscribeTv = subscribeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, not the parent, which is
    // what bind takes. When attachToParent is true the parent is attached by hand and must not be
    // null.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // The check order matters for the error only: if arrow_img and title_tv are both missing,
      // arrow_img is reported.
      id = R.id.arrow_img;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      // A view with this ID that is not a SimpleDraweeView throws ClassCastException here instead
      // of being reported as missing.
      SimpleDraweeView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.subscribe_tv;
      TextView subscribeTv = rootView.findViewById(id);
      if (subscribeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // All five children are non-null at this point. The root must still be a LinearLayout, or
      // the cast throws.
      return new ItemHeaderBinding((LinearLayout) rootView, arrowImg, contentTv, iconImg,
          subscribeTv, titleTv);
    }
    // getResourceName turns the numeric ID into its package:id/entry form, such as one ending in
    // id/subscribe_tv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
