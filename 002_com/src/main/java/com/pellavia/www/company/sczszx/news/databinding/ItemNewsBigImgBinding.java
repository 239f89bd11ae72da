/*
 * Wraps the item_news_big_img layout: an inflate overload builds the view tree, bind finds the
 * divider, the image, the three tag containers and the title by id, and the private constructor
 * keeps them in final fields next to the LinearLayout root. Callers reach the views through these
 * public fields after inflate or bind returns, and no further lookups happen. If a required view
 * is absent, bind throws a NullPointerException that names the first missing id, so the layout's
 * ids and root type must stay in line with this class.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.comm.weight.text.TagTextView;
import com.pellavia.www.company.sczszx.news.R;

public final class ItemNewsBigImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View newsDividerView;

  @NonNull
  public final SimpleDraweeView newsIconIv;

  @NonNull
  public final LinearLayout tag2Ly;

  @NonNull
  public final LinearLayout tagLy;

  @NonNull
  public final LinearLayout tagsLy;

  @NonNull
  public final TagTextView titleTv;

  private ItemNewsBigImgBinding(@NonNull LinearLayout rootView, @NonNull View newsDividerView,
      @NonNull SimpleDraweeView newsIconIv, @NonNull LinearLayout tag2Ly,
      @NonNull LinearLayout tagLy, @NonNull LinearLayout tagsLy, @NonNull TagTextView titleTv) {
    this.root = rootView;
    this.newsDividerView = newsDividerView;
    this.newsIconIv = newsIconIv;
    this.tag2Ly = tag2Ly;
    this.tagLy = tagLy;
    this.tagsLy = tagsLy;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewsBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Because
    // attachToRoot is false, the inflater returns the item's own root instead of the parent.
    View root = inflater.inflate(R.layout.item_news_big_img, parent, false);
    // With attachToParent set to true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBigImgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and lands in the error
    // path. Lookups run top to bottom, so only the first missing view is reported.
    missingId: {
      id = R.id.news_divider_view;
      View newsDividerView = rootView.findViewById(id);
      if (newsDividerView == null) {
        break missingId;
      }

      id = R.id.news_icon_iv;
      SimpleDraweeView newsIconIv = rootView.findViewById(id);
      if (newsIconIv == null) {
        break missingId;
      }

      id = R.id.tag2_ly;
      LinearLayout tag2Ly = rootView.findViewById(id);
      if (tag2Ly == null) {
        break missingId;
      }

      id = R.id.tag_ly;
      LinearLayout tagLy = rootView.findViewById(id);
      if (tagLy == null) {
        break missingId;
      }

      id = R.id.tags_ly;
      LinearLayout tagsLy = rootView.findViewById(id);
      if (tagsLy == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TagTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new ItemNewsBigImgBinding((LinearLayout) rootView, newsDividerView, newsIconIv, tag2Ly,
          tagLy, tagsLy, titleTv);
    }
    // For example, if news_icon_iv is missing, id still holds R.id.news_icon_iv here, and the tag
    // and title lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
