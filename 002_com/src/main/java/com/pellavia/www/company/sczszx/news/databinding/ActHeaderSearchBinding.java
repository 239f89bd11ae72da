/*
 * Holds typed references to the act_header_search layout: a search field, a cancel text, a
 * status-bar view, and a refresh layout, a multi-state container and a recycler view from the
 * shared comm module. Callers obtain an instance through inflate or bind. bind checks six ids in
 * order and throws with the name of the first missing one, so a returned instance never has a null
 * field.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.weight.BetterRecyclerView;
import com.pellavia.comm.weight.MultiStateView;
import com.pellavia.www.company.sczszx.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchCancelTv;

  @NonNull
  public final EditText searchEdt;

  /**
   * Typed as plain View, so bind accepts any view class under status_bar_view.
   */
  @NonNull
  public final View statusBarView;

  private ActHeaderSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView multiStateView, @NonNull BetterRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchCancelTv,
      @NonNull EditText searchEdt, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchCancelTv = searchCancelTv;
    this.searchEdt = searchEdt;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand yields the layout root as the result either way. A given
    // parent still supplies layout parameters, and a true attachToParent with a null parent fails
    // on addView.
    View root = inflater.inflate(R.layout.act_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHeaderSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set, so the message names the first absent view in
    // this order: multi_state_view, recycler_view, refresh_layout, search_cancel_tv, search_edt,
    // status_bar_view.
    missingId: {
      id = R.id.multi_state_view;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view under recycler_view that is not a BetterRecyclerView makes the inserted cast throw
      // ClassCastException instead of reaching the missing-id path.
      BetterRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel_tv;
      TextView searchCancelTv = rootView.findViewById(id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.search_edt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActHeaderSearchBinding((LinearLayout) rootView, multiStateView, recyclerView,
          refreshLayout, searchCancelTv, searchEdt, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
