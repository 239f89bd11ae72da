/*
 * Holds typed references to the act_leader layout: a multi-state container, a recycler view, a
 * refresh layout and an included toolbar exposed as a LayoutToolbarBinding. inflate builds the
 * tree and delegates to bind. bind checks four ids in order and throws naming the first missing
 * one, so a returned instance has no null fields.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.databinding.LayoutToolbarBinding;
import com.pellavia.comm.weight.BetterRecyclerView;
import com.pellavia.comm.weight.MultiStateView;
import com.pellavia.www.company.sczszx.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActLeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The toolbar's views are reached through this nested binding; this class keeps no separate
   * reference to the toolbar's own root view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActLeaderBinding(@NonNull LinearLayout rootView, @NonNull MultiStateView multiStateView,
      @NonNull BetterRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Attachment happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_leader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multi_state_view;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      BetterRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the constructor call, so an exception from this nested bind propagates and no
      // ActLeaderBinding is created.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new ActLeaderBinding((LinearLayout) rootView, multiStateView, recyclerView,
          refreshLayout, binding_toolbar);
    }
    // Reached only through a break, when id holds the first id not found in the order
    // multi_state_view, recycler_view, refresh_layout, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
