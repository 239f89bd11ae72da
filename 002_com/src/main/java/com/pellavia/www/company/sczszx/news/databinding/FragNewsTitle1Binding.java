/*
 * Binds the frag_news_title1 layout to typed fields: an ImageView and a SimpleDraweeView under a
 * ConstraintLayout root, which also serves as the newsTopCl field. Either inflate overload ends in
 * bind, which finds the two children by ID and returns an immutable binding, or throws an
 * exception naming the first absent one.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.www.company.sczszx.news.R;

public final class FragNewsTitle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ConstraintLayout newsTopCl;

  @NonNull
  public final SimpleDraweeView paperIv;

  private FragNewsTitle1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView moreIv,
      @NonNull ConstraintLayout newsTopCl, @NonNull SimpleDraweeView paperIv) {
    this.root = rootView;
    this.moreIv = moreIv;
    this.newsTopCl = newsTopCl;
    this.paperIv = paperIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragNewsTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewsTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent only shapes layout params; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_news_title1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewsTitle1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      // Uses the root rather than a lookup, so id is unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, after more_iv was already found.
      ConstraintLayout newsTopCl = (ConstraintLayout) rootView;

      id = R.id.paper_iv;
      SimpleDraweeView paperIv = rootView.findViewById(id);
      if (paperIv == null) {
        break missingId;
      }

      return new FragNewsTitle1Binding((ConstraintLayout) rootView, moreIv, newsTopCl, paperIv);
    }
    // A missing paper_iv leaves id at R.id.paper_iv, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
