/*
 * Wraps the item_paper_catalog layout, giving typed access to its RecyclerView and title TextView.
 * Both inflate overloads inflate the layout without attaching it, add it to the parent only when
 * asked, and pass it to bind. bind looks the views up in a fixed order. It either returns a
 * binding over the LinearLayout root or throws, naming the first view it could not find.
 */
package com.pellavia.www.company.sczszx.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.sczszx.media.R;

public final class ItemPaperCatalogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTv;

    private ItemPaperCatalogBinding(@NonNull LinearLayout root,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull TextView titleTv) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPaperCatalogBinding bind(@NonNull View rootView) {

        // id always holds the view currently being looked up, so after a break it names the
        // missing one. For example, if recycler_view is found but title_tv is not, id is title_tv
        // when the exception is built.
        int id = R.id.recycler_view;
        // Leaves the block with the id of the first missing view
        missingId:
        {
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemPaperCatalogBinding((LinearLayout) rootView, recyclerView, titleTv);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPaperCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaperCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent here with attach set to false lets the parent's layout params apply to the
        // inflated root. Whether it is added is decided by attachToParent just below.
        View root = inflater.inflate(R.layout.item_paper_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
