/*
 * Turns the item_leader layout into a holder of typed view references: a LinearLayout, a Fresco
 * image inside a RoundRelativeLayout, and five text views. inflate builds the tree and passes its
 * RelativeLayout root to bind. bind fetches the eight children by ID in a fixed order. It returns
 * the holder only when every one is found and otherwise throws, naming the first absent ID.
 * Callers use the public final fields directly and add getRoot's view to their container.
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

import com.csdn.roundview.RoundRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.www.company.sczszx.news.R;

public final class ItemLeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The other fields are descendants of this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lly1;

  @NonNull
  public final SimpleDraweeView newsIconIv;

  @NonNull
  public final RoundRelativeLayout newsIconRl;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNews1;

  @NonNull
  public final TextView tvNews2;

  @NonNull
  public final TextView tvPolitics;

  private ItemLeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lly1,
      @NonNull SimpleDraweeView newsIconIv, @NonNull RoundRelativeLayout newsIconRl,
      @NonNull TextView tvClick, @NonNull TextView tvName, @NonNull TextView tvNews1,
      @NonNull TextView tvNews2, @NonNull TextView tvPolitics) {
    this.rootView = rootView;
    this.lly1 = lly1;
    this.newsIconIv = newsIconIv;
    this.newsIconRl = newsIconRl;
    this.tvClick = tvClick;
    this.tvName = tvName;
    this.tvNews1 = tvNews1;
    this.tvNews2 = tvNews2;
    this.tvPolitics = tvPolitics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes give it no layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind searches from. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_leader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // findViewById searches the root and then its descendants. If the layout repeats an ID, the
      // first match in that traversal is bound.
      id = R.id.lly_1;
      LinearLayout lly1 = rootView.findViewById(id);
      if (lly1 == null) {
        break missingId;
      }

      id = R.id.news_icon_iv;
      // newsIconIv and newsIconRl are found independently from the root, so both IDs must be
      // present even if one view sits inside the other.
      SimpleDraweeView newsIconIv = rootView.findViewById(id);
      if (newsIconIv == null) {
        break missingId;
      }

      id = R.id.news_icon_rl;
      // If the view with this ID is not a RoundRelativeLayout, assignment throws
      // ClassCastException instead of reaching the missing-view message.
      RoundRelativeLayout newsIconRl = rootView.findViewById(id);
      if (newsIconRl == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = rootView.findViewById(id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The two news text views use separate IDs, tv_news_1 and tv_news_2, and each needs its own
      // check.
      id = R.id.tv_news_1;
      TextView tvNews1 = rootView.findViewById(id);
      if (tvNews1 == null) {
        break missingId;
      }

      id = R.id.tv_news_2;
      TextView tvNews2 = rootView.findViewById(id);
      if (tvNews2 == null) {
        break missingId;
      }

      id = R.id.tv_politics;
      TextView tvPolitics = rootView.findViewById(id);
      if (tvPolitics == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root that is not a RelativeLayout throws
      // ClassCastException after all eight lookups succeed.
      return new ItemLeaderBinding((RelativeLayout) rootView, lly1, newsIconIv, newsIconRl, tvClick,
          tvName, tvNews1, tvNews2, tvPolitics);
    }
    // Lookups stop at the first failure. For example, with tv_name and tv_politics both absent,
    // the message names only tv_name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
