/*
 * Turns the frag_news_title4 layout into a holder of typed view references. inflate builds the
 * view tree and passes the root to bind. bind locates the banner pager, the logo image and the
 * Fresco SimpleDraweeView by ID, in that order, and either returns the holder or throws, naming
 * the first one not found. The root doubles as newsTopCl and must be a ConstraintLayout.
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
import com.zhpan.bannerview.BannerViewPager;

public final class FragNewsTitle4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ConstraintLayout newsTopCl;

  @NonNull
  public final SimpleDraweeView paperIv;

  private FragNewsTitle4Binding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull ImageView logoIv,
      @NonNull ConstraintLayout newsTopCl, @NonNull SimpleDraweeView paperIv) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.logoIv = logoIv;
    this.newsTopCl = newsTopCl;
    this.paperIv = paperIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewsTitle4Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not turned into layout params, so
    // the caller that later adds the view sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewsTitle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root rather than the parent, and
    // bind searches from that root. With attachToParent true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_news_title4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewsTitle4Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. If an ID occurs twice, the first match
      // in traversal is used.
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

      // The root is reused as newsTopCl without any lookup, so only the three views around it can
      // be missing.
      ConstraintLayout newsTopCl = (ConstraintLayout) rootView;

      id = R.id.paper_iv;
      SimpleDraweeView paperIv = rootView.findViewById(id);
      if (paperIv == null) {
        break missingId;
      }

      return new FragNewsTitle4Binding((ConstraintLayout) rootView, bannerViewPager, logoIv,
          newsTopCl, paperIv);
    }
    // With both logo_iv and paper_iv absent, the message names logo_iv, because the break happens
    // at the first failed check and id still holds that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
