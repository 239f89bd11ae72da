/*
 * Holds typed references to the views of the act_atlas layout, whose root is a LinearLayout
 * holding a ViewPager2, a horizontal refresh container and several icon and text views. Callers
 * get an instance from inflate, which builds the tree and hands it to bind, or call bind on an
 * already inflated tree. bind looks up each required id in a fixed order and fails fast with the
 * name of the first one it cannot find, so every field of an existing instance is non-null.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pellavia.www.company.sczszx.news.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public final class ActAtlasBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final ImageView collectionIv;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final LinearLayout commentLy;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final LinearLayout numberLy;

  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView sizeTv;

  /**
   * Typed as plain View, so any view class may carry the status_bar_view id.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final LinearLayout topLy;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after it has checked that each argument is
   * non-null.
   */
  private ActAtlasBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout bottomRl, @NonNull ImageView collectionIv,
      @NonNull ImageView commentIv, @NonNull LinearLayout commentLy, @NonNull TextView commentTv,
      @NonNull TextView indexTv, @NonNull ImageView menuIv, @NonNull LinearLayout numberLy,
      @NonNull SmartRefreshHorizontal refreshLayout, @NonNull ImageView shareIv,
      @NonNull TextView sizeTv, @NonNull View statusBarView, @NonNull ImageView topIv,
      @NonNull LinearLayout topLy, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomRl = bottomRl;
    this.collectionIv = collectionIv;
    this.commentIv = commentIv;
    this.commentLy = commentLy;
    this.commentTv = commentTv;
    this.indexTv = indexTv;
    this.menuIv = menuIv;
    this.numberLy = numberLy;
    this.refreshLayout = refreshLayout;
    this.shareIv = shareIv;
    this.sizeTv = sizeTv;
    this.statusBarView = statusBarView;
    this.topIv = topIv;
    this.topLy = topLy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_ attributes, so the returned root
   * carries no layout parameters from the XML.
   */
  @NonNull
  public static ActAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, while
    // a given parent still shapes the root's layout parameters. A true attachToParent needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.act_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAtlasBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, and id always
    // holds the last id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.back_iv;
      // findViewById searches rootView and its descendants. Its generic return type inserts a
      // cast, so a view of the wrong class under this id throws ClassCastException instead of
      // breaking out.
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = rootView.findViewById(id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.collection_iv;
      ImageView collectionIv = rootView.findViewById(id);
      if (collectionIv == null) {
        break missingId;
      }

      id = R.id.comment_iv;
      ImageView commentIv = rootView.findViewById(id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.comment_ly;
      LinearLayout commentLy = rootView.findViewById(id);
      if (commentLy == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = rootView.findViewById(id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      ImageView menuIv = rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.number_ly;
      LinearLayout numberLy = rootView.findViewById(id);
      if (numberLy == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshHorizontal refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = rootView.findViewById(id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.top_ly;
      LinearLayout topLy = rootView.findViewById(id);
      if (topLy == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActAtlasBinding((LinearLayout) rootView, backIv, bottomRl, collectionIv, commentIv,
          commentLy, commentTv, indexTv, menuIv, numberLy, refreshLayout, shareIv, sizeTv,
          statusBarView, topIv, topLy, viewPager);
    }
    // Example: if menu_iv is absent, the first seven lookups pass, id holds R.id.menu_iv, and the
    // message ends with its name in package:id/menu_iv form. The String may share the label's name
    // because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
