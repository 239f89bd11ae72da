/*
 * Binds the item_news_cls layout: a divider and a FeedRootRecyclerView under a LinearLayout root.
 * inflate builds the views and bind checks the divider first, then the list. A missing view
 * produces a NullPointerException that names its id.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.weight.FeedRootRecyclerView;
import com.pellavia.www.company.sczszx.news.R;

public final class ItemNewsClsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View newsDividerView;

  @NonNull
  public final FeedRootRecyclerView recyclerView;

  private ItemNewsClsBinding(@NonNull LinearLayout rootView, @NonNull View newsDividerView,
      @NonNull FeedRootRecyclerView recyclerView) {
    this.root = rootView;
    this.newsDividerView = newsDividerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same instance as the rootView that bind received.
    return root;
  }

  @NonNull
  public static ItemNewsClsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsClsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_news_cls, parent, false);
    // A null parent with this flag set to true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsClsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.news_divider_view;
      View newsDividerView = rootView.findViewById(id);
      if (newsDividerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // If news_divider_view was missing, this lookup never runs, so only the divider's id is
      // reported.
      FeedRootRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemNewsClsBinding((LinearLayout) rootView, newsDividerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
