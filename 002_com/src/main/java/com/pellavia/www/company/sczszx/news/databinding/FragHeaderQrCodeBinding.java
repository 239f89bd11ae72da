/*
 * Binds the two views of the frag_header_qr_code layout, a SimpleDraweeView and a TextView under a
 * LinearLayout root, to typed fields. Either inflate overload ends in bind, which finds both views
 * by ID and returns an immutable binding, or throws an exception naming the one absent.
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

public final class FragHeaderQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SimpleDraweeView erweimaImg;

  @NonNull
  public final TextView erweimaTv;

  private FragHeaderQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView erweimaImg, @NonNull TextView erweimaTv) {
    this.root = rootView;
    this.erweimaImg = erweimaImg;
    this.erweimaTv = erweimaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragHeaderQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHeaderQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.frag_header_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHeaderQrCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.erweima_img;
      SimpleDraweeView erweimaImg = rootView.findViewById(id);
      if (erweimaImg == null) {
        break missingId;
      }

      id = R.id.erweima_tv;
      TextView erweimaTv = rootView.findViewById(id);
      if (erweimaTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must also be a LinearLayout, or the cast
      // throws.
      return new FragHeaderQrCodeBinding((LinearLayout) rootView, erweimaImg, erweimaTv);
    }
    // If erweima_img is found but erweima_tv is not, id still holds R.id.erweima_tv, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
