/*
 * Ties the item_news_big_video_1 layout to typed fields: the divider, a SampleVideoPlayer, three
 * tag containers and a TagTextView title. Both inflate overloads end in bind, which resolves the
 * views in a fixed order and passes them with the LinearLayout root to the private constructor.
 * After that the fields are read directly. A view that cannot be found makes bind throw a
 * NullPointerException that carries the resource name of that view's id.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.weight.text.TagTextView;
import com.pellavia.comm.weight.video.SampleVideoPlayer;
import com.pellavia.www.company.sczszx.news.R;

public final class ItemNewsBigVideo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View newsDividerView;

  @NonNull
  public final SampleVideoPlayer player;

  @NonNull
  public final LinearLayout tag2Ly;

  @NonNull
  public final LinearLayout tagLy;

  @NonNull
  public final LinearLayout tagsLy;

  @NonNull
  public final TagTextView titleTv;

  private ItemNewsBigVideo1Binding(@NonNull LinearLayout rootView, @NonNull View newsDividerView,
      @NonNull SampleVideoPlayer player, @NonNull LinearLayout tag2Ly, @NonNull LinearLayout tagLy,
      @NonNull LinearLayout tagsLy, @NonNull TagTextView titleTv) {
    this.root = rootView;
    this.newsDividerView = newsDividerView;
    this.player = player;
    this.tag2Ly = tag2Ly;
    this.tagLy = tagLy;
    this.tagsLy = tagsLy;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object as the rootView given to bind, typed as LinearLayout.
    return root;
  }

  @NonNull
  public static ItemNewsBigVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a free-standing item with no parent, which suits callers that add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBigVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the item root. Attaching, if
    // requested, is done by hand just below.
    View root = inflater.inflate(R.layout.item_news_big_video_1, parent, false);
    if (attachToParent) {
      // Calling this with a null parent and attachToParent set to true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBigVideo1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup is followed by a null check that leaves this block. Once a view is found to be
    // missing, no later views are searched.
    missingId: {
      id = R.id.news_divider_view;
      View newsDividerView = rootView.findViewById(id);
      if (newsDividerView == null) {
        break missingId;
      }

      id = R.id.player;
      // The target type is inferred from the variable. If the view with this id is not a
      // SampleVideoPlayer, the assignment throws ClassCastException rather than reaching the null
      // check.
      SampleVideoPlayer player = rootView.findViewById(id);
      if (player == null) {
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

      // The cast requires the layout root to be a LinearLayout.
      return new ItemNewsBigVideo1Binding((LinearLayout) rootView, newsDividerView, player, tag2Ly,
          tagLy, tagsLy, titleTv);
    }
    // For example, if the player is present but tag2_ly is missing, the exception names tag2_ly.
    // The tag_ly, tags_ly and title_tv lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
