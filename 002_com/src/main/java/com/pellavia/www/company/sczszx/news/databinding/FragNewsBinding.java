/*
 * Binds the views of the frag_news layout to typed fields; its root is a MultiStateView. Both
 * inflate overloads build the tree and call bind, which looks up each child by ID in alphabetical
 * field order. bind returns an immutable binding, or throws an exception naming the first missing
 * ID. The multiStateView field is not a separate child but the root itself, so it and getRoot
 * return the same object.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.comm.weight.MultiStateView;
import com.pellavia.www.company.sczszx.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragNewsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView root;

  @NonNull
  public final ImageView addBackgroundIv;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView moreSubscribeIv;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final ImageView newsTopBackground;

  @NonNull
  public final FrameLayout newsTopFl;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final ViewPager2 viewPager;

  private FragNewsBinding(@NonNull MultiStateView rootView, @NonNull ImageView addBackgroundIv,
      @NonNull ImageView dotIv, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView moreSubscribeIv, @NonNull MultiStateView multiStateView,
      @NonNull ImageView newsTopBackground, @NonNull FrameLayout newsTopFl,
      @NonNull View statusBarView, @NonNull ConstraintLayout topCl, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.addBackgroundIv = addBackgroundIv;
    this.dotIv = dotIv;
    this.magicIndicator = magicIndicator;
    this.moreSubscribeIv = moreSubscribeIv;
    this.multiStateView = multiStateView;
    this.newsTopBackground = newsTopBackground;
    this.newsTopFl = newsTopFl;
    this.statusBarView = statusBarView;
    this.topCl = topCl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return root;
  }

  @NonNull
  public static FragNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params. The addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.add_background_iv;
      ImageView addBackgroundIv = rootView.findViewById(id);
      if (addBackgroundIv == null) {
        break missingId;
      }

      id = R.id.dot_iv;
      ImageView dotIv = rootView.findViewById(id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.more_subscribe_iv;
      ImageView moreSubscribeIv = rootView.findViewById(id);
      if (moreSubscribeIv == null) {
        break missingId;
      }

      // The root takes the place of a lookup for this field, so id is not changed here. If the
      // root is not a MultiStateView, this cast throws ClassCastException, but only after the four
      // lookups above have succeeded.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.news_top_background;
      ImageView newsTopBackground = rootView.findViewById(id);
      if (newsTopBackground == null) {
        break missingId;
      }

      id = R.id.news_top_fl;
      FrameLayout newsTopFl = rootView.findViewById(id);
      if (newsTopFl == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // A plain View lookup, so any view type with this ID satisfies the check.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = rootView.findViewById(id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter; it is the same object already held in
      // multiStateView.
      return new FragNewsBinding((MultiStateView) rootView, addBackgroundIv, dotIv, magicIndicator,
          moreSubscribeIv, multiStateView, newsTopBackground, newsTopFl, statusBarView, topCl,
          viewPager);
    }
    // For example, a missing top_cl leaves id at R.id.top_cl after the seven earlier lookups pass,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
