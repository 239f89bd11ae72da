/*
 * Turns the item_atlas layout into a holder of typed view references: a details container, a
 * PhotoDraweeView image, and title and content text views. inflate builds the tree and calls bind
 * on its root. bind finds the four children by ID in a fixed order and either returns the holder
 * or throws, naming the first one absent. The root has to be a RelativeLayout.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.sczszx.news.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class ItemAtlasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final PhotoDraweeView iconIv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemAtlasBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout detailsView,
      @NonNull PhotoDraweeView iconIv, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailsView = detailsView;
    this.iconIv = iconIv;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value as the layout root itself, which bind
    // needs. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtlasBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still identifies the view that
      // came back null.
      id = R.id.details_view;
      LinearLayout detailsView = rootView.findViewById(id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      // If a view carries this ID but is not a PhotoDraweeView, the generic findViewById throws
      // ClassCastException here rather than returning null.
      PhotoDraweeView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of any other type than RelativeLayout throws
      // ClassCastException after all four children were found.
      return new ItemAtlasBinding((RelativeLayout) rootView, detailsView, iconIv, tvContent,
          tvTitle);
    }
    // The message gives the resource name in package:id/entry form. With details_view absent, it
    // ends in id/details_view, and no later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
