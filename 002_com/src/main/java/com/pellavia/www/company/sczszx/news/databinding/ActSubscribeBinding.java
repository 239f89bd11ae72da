/*
 * Binds the views of the act_subscribe layout to typed fields: a channel tag view, a menu recycler
 * view and a multi-state view under a LinearLayout root. Inflation through either overload ends in
 * bind. bind resolves the three IDs in order and returns an immutable binding, or throws an
 * exception naming the first one absent.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.weight.BetterRecyclerView;
import com.pellavia.comm.weight.MultiStateView;
import com.pellavia.comm.weight.subscribe.ChannelTagView;
import com.pellavia.www.company.sczszx.news.R;

public final class ActSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ChannelTagView channelTagView;

  @NonNull
  public final BetterRecyclerView menuRecyclerView;

  @NonNull
  public final MultiStateView multiStateView;

  private ActSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelTagView channelTagView, @NonNull BetterRecyclerView menuRecyclerView,
      @NonNull MultiStateView multiStateView) {
    this.root = rootView;
    this.channelTagView = channelTagView;
    this.menuRecyclerView = menuRecyclerView;
    this.multiStateView = multiStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the inflater uses the parent only for layout params. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubscribeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.channel_tag_view;
      ChannelTagView channelTagView = rootView.findViewById(id);
      if (channelTagView == null) {
        break missingId;
      }

      id = R.id.menu_recycler_view;
      BetterRecyclerView menuRecyclerView = rootView.findViewById(id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ActSubscribeBinding((LinearLayout) rootView, channelTagView, menuRecyclerView,
          multiStateView);
    }
    // Because id is reassigned before each lookup, it names the failed view; if menu_recycler_view
    // is absent, the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
