/*
 * Wraps the item_media_tv layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads create the view from the layout and hand it to bind.
 * bind finds title_tv by id and fails fast if it is absent, then uses the root LinearLayout itself
 * as tvRectangleLy.
 */
package com.pellavia.www.company.sczszx.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.sczszx.media.R;

public final class ItemMediaTvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout tvRectangleLy;

    private ItemMediaTvBinding(@NonNull LinearLayout root,
                               @NonNull TextView titleTv,
                               @NonNull LinearLayout tvRectangleLy) {
        this.root = root;
        this.titleTv = titleTv;
        this.tvRectangleLy = tvRectangleLy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a LinearLayout because it is cast twice; any other root type throws
     * ClassCastException. root and tvRectangleLy end up as the same object.
     */
    @NonNull
    public static ItemMediaTvBinding bind(@NonNull View rootView) {

        int id = R.id.title_tv;
        TextView titleTv = rootView.findViewById(id);
        if (titleTv == null) {
            // Turns the numeric id into its resource name so the exception names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root layout is also the tv_rectangle_ly view
        LinearLayout tvRectangleLy = (LinearLayout) rootView;

        return new ItemMediaTvBinding((LinearLayout) rootView, titleTv, tvRectangleLy);
    }

    @NonNull
    public static ItemMediaTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params for the
        // root, while attaching is left to the check below.
        View root = inflater.inflate(R.layout.item_media_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
