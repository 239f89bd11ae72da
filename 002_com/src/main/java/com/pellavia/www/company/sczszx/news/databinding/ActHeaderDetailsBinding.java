/*
 * Holds typed references to the act_header_details layout's views, among them a MagicIndicator, a
 * ViewPager2 and an included toolbar exposed as its own LayoutToolbarBinding rather than as a
 * View. inflate builds the tree and passes it to bind. bind checks seven ids in a fixed order and
 * throws naming the first one absent, so every field of a returned instance is non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.comm.databinding.LayoutToolbarBinding;
import com.pellavia.www.company.sczszx.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActHeaderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final SimpleDraweeView iconImg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView partyTitleTv;

  @NonNull
  public final TextView subscribeTv;

  /**
   * Nested binding for the included toolbar layout; the toolbar's child views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActHeaderDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull SimpleDraweeView iconImg, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView partyTitleTv, @NonNull TextView subscribeTv,
      @NonNull LayoutToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.iconImg = iconImg;
    this.magicIndicator = magicIndicator;
    this.partyTitleTv = partyTitleTv;
    this.subscribeTv = subscribeTv;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the result is the layout's own root either way; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.act_header_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHeaderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, after a break, it identifies the missing view
    // for the message below.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      SimpleDraweeView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.party_title_tv;
      TextView partyTitleTv = rootView.findViewById(id);
      if (partyTitleTv == null) {
        break missingId;
      }

      id = R.id.subscribe_tv;
      TextView subscribeTv = rootView.findViewById(id);
      if (subscribeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding before view_pager is checked, so anything
      // this call throws propagates from here and the view_pager lookup never runs.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActHeaderDetailsBinding((LinearLayout) rootView, contentTv, iconImg,
          magicIndicator, partyTitleTv, subscribeTv, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
