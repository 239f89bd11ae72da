/*
 * Turns the frag_news_title3 layout into a holder of typed view references. inflate builds the
 * view tree and hands its root to bind. bind finds the banner pager and the two image views by ID
 * in a fixed order and either returns a holder with all of them or throws, naming the first absent
 * one. The root must be a ConstraintLayout, because it is exposed both as the holder's root and as
 * newsTopCl.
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

import com.pellavia.www.company.sczszx.news.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragNewsTitle3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ConstraintLayout newsTopCl;

  @NonNull
  public final ImageView scanIv;

  private FragNewsTitle3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull ImageView logoIv,
      @NonNull ConstraintLayout newsTopCl, @NonNull ImageView scanIv) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.logoIv = logoIv;
    this.newsTopCl = newsTopCl;
    this.scanIv = scanIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewsTitle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated root without parent-derived layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewsTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs. Attaching is then done by hand, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.frag_news_title3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewsTitle3Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // The order of lookups decides the error: if both logo_iv and scan_iv are absent, only
      // logo_iv is reported.
      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      // newsTopCl is the root cast directly, so it needs no null check. It fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout newsTopCl = (ConstraintLayout) rootView;

      id = R.id.scan_iv;
      ImageView scanIv = rootView.findViewById(id);
      if (scanIv == null) {
        break missingId;
      }

      return new FragNewsTitle3Binding((ConstraintLayout) rootView, bannerViewPager, logoIv,
          newsTopCl, scanIv);
    }
    // The message carries the full package:id/entry name of whichever ID was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
