/*
 * Binds the views of the frag_news_list layout to typed fields: a SimpleDraweeView, a recycler
 * view and a refresh layout under a MultiStateView root. Both inflate overloads call bind, which
 * finds the three children by ID and returns an immutable binding, or throws an exception naming
 * the first absent one. The multiStateView field is filled with the root itself.
 */
package com.pellavia.www.company.sczszx.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.comm.weight.BetterRecyclerView;
import com.pellavia.comm.weight.MultiStateView;
import com.pellavia.www.company.sczszx.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragNewsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView root;

  @NonNull
  public final SimpleDraweeView floatIv;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragNewsListBinding(@NonNull MultiStateView rootView,
      @NonNull SimpleDraweeView floatIv, @NonNull MultiStateView multiStateView,
      @NonNull BetterRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.root = rootView;
    this.floatIv = floatIv;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return root;
  }

  @NonNull
  public static FragNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with attachToParent true, the root is added
    // below and the parent must be non-null.
    View root = inflater.inflate(R.layout.frag_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.float_iv;
      SimpleDraweeView floatIv = rootView.findViewById(id);
      if (floatIv == null) {
        break missingId;
      }

      // No lookup here: the root is used as multiStateView, so id keeps R.id.float_iv until the
      // next step. A root of another type makes this cast throw ClassCastException.
      MultiStateView multiStateView = (MultiStateView) rootView;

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

      // root and multiStateView end up as the same object.
      return new FragNewsListBinding((MultiStateView) rootView, floatIv, multiStateView,
          recyclerView, refreshLayout);
    }
    // If recycler_view is absent, id holds R.id.recycler_view, and its resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
