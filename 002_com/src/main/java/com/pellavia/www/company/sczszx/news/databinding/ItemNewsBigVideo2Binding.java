/*
 * Binds the item_news_big_video_2 layout: comment and share containers, a player inside a
 * RelativeLayout, a tag container, a time TextView and a title. inflate creates the tree and
 * defers to bind. bind checks each required view, then builds the binding with the LinearLayout
 * root. The ly field is the root itself, not a child, so it and getRoot point at one object. If
 * any looked-up view is missing, bind throws a NullPointerException naming its id.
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

import com.pellavia.comm.weight.text.TagTextView;
import com.pellavia.comm.weight.video.SampleVideoPlayer;
import com.pellavia.www.company.sczszx.news.R;

public final class ItemNewsBigVideo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout commentLy;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final SampleVideoPlayer player;

  @NonNull
  public final LinearLayout shareLy;

  @NonNull
  public final LinearLayout tagLy;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TagTextView titleTv;

  @NonNull
  public final RelativeLayout videoRl;

  private ItemNewsBigVideo2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout commentLy,
      @NonNull LinearLayout ly, @NonNull SampleVideoPlayer player, @NonNull LinearLayout shareLy,
      @NonNull LinearLayout tagLy, @NonNull TextView timeTv, @NonNull TagTextView titleTv,
      @NonNull RelativeLayout videoRl) {
    this.root = rootView;
    this.commentLy = commentLy;
    this.ly = ly;
    this.player = player;
    this.shareLy = shareLy;
    this.tagLy = tagLy;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.videoRl = videoRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the root LinearLayout, which is also held in ly.
    return root;
  }

  @NonNull
  public static ItemNewsBigVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller must attach the returned root before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBigVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params here. Attaching is handled separately so the
    // method can return the item root.
    View root = inflater.inflate(R.layout.item_news_big_video_2, parent, false);
    if (attachToParent) {
      // attachToParent set to true must come with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBigVideo2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from this labeled block skips construction and goes to the error path. A normal
    // finish returns from inside the block.
    missingId: {
      id = R.id.comment_ly;
      LinearLayout commentLy = rootView.findViewById(id);
      if (commentLy == null) {
        break missingId;
      }

      // ly needs no lookup because it is the root view. id is not updated here, so a failure
      // reported later never names this view, although the cast itself throws ClassCastException
      // for a non-LinearLayout root.
      LinearLayout ly = (LinearLayout) rootView;

      id = R.id.player;
      // If comment_ly was found, this lookup replaces id, so a missing player is reported as
      // R.id.player.
      SampleVideoPlayer player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.share_ly;
      LinearLayout shareLy = rootView.findViewById(id);
      if (shareLy == null) {
        break missingId;
      }

      id = R.id.tag_ly;
      LinearLayout tagLy = rootView.findViewById(id);
      if (tagLy == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TagTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_rl;
      RelativeLayout videoRl = rootView.findViewById(id);
      if (videoRl == null) {
        break missingId;
      }

      // The root is cast a second time here. It passes for the same reason the ly cast did.
      return new ItemNewsBigVideo2Binding((LinearLayout) rootView, commentLy, ly, player, shareLy,
          tagLy, timeTv, titleTv, videoRl);
    }
    // For example, if everything up to time_tv exists but title_tv does not, id holds
    // R.id.title_tv, and video_rl was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
