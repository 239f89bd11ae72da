/*
 * Turns the frag_news_video layout into a holder of typed references to its player, progress bar,
 * like button and text and container views for comments, likes, sharing and the title. inflate
 * builds the tree and hands its root, which must be a RelativeLayout, to bind. bind fetches the
 * eleven children by ID one after another, stops at the first one missing and throws with its
 * resource name; otherwise it returns a holder in which every field is filled. Callers reach the
 * views through the public final fields and attach the tree through getRoot.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.weight.video.PlayerControlVideo;
import com.pellavia.www.company.sczszx.news.R;
import com.like.LikeButton;

public final class FragNewsVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentLy;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final LinearLayout likeLy;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final PlayerControlVideo player;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final LinearLayout shareLy;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView titleTv;

  private FragNewsVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout commentLy,
      @NonNull TextView commentTv, @NonNull LikeButton likeButton, @NonNull LinearLayout likeLy,
      @NonNull TextView likeTv, @NonNull PlayerControlVideo player, @NonNull ProgressBar progressbar,
      @NonNull ImageView shareImg, @NonNull LinearLayout shareLy, @NonNull TextView shareTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commentLy = commentLy;
    this.commentTv = commentTv;
    this.likeButton = likeButton;
    this.likeLy = likeLy;
    this.likeTv = likeTv;
    this.player = player;
    this.progressbar = progressbar;
    this.shareImg = shareImg;
    this.shareLy = shareLy;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view a fragment would return from onCreateView or an activity would pass to
    // setContentView. The fields below are all descendants of it.
    return rootView;
  }

  @NonNull
  public static FragNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes produce no layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself rather than the
    // parent, so bind receives the right view. A true attachToParent requires a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.frag_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewsVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      // Each lookup updates id before it runs, so that when the block is left early id names
      // exactly the view that was not found.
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

      id = R.id.like_button;
      // findViewById is generic, so a view with this ID but of another class would not return
      // null. It would throw ClassCastException on assignment instead of reaching the missing-view
      // message.
      LikeButton likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_ly;
      LinearLayout likeLy = rootView.findViewById(id);
      if (likeLy == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.player;
      // PlayerControlVideo is resolved like any other view. If the layout lacks the player ID,
      // binding fails here and no holder is returned.
      PlayerControlVideo player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Lookups follow a fixed order. For example, if progressbar and share_tv are both absent,
      // only progressbar is reported.
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_ly;
      LinearLayout shareLy = rootView.findViewById(id);
      if (shareLy == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here even though all eleven children were found.
      return new FragNewsVideoBinding((RelativeLayout) rootView, commentLy, commentTv, likeButton,
          likeLy, likeTv, player, progressbar, shareImg, shareLy, shareTv, titleTv);
    }
    // getResourceName returns the package:id/entry form, so a missing title_tv yields a message
    // ending in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
