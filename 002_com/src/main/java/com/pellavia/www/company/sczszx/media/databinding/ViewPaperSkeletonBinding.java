/*
 * Wraps the view_paper_skeleton layout, which has no child views the code needs, so the binding
 * holds only its LinearLayout root. The inflate overloads create the layout, attach it to the
 * parent only on request, and pass it to bind. bind rejects null and casts the root.
 */
package com.pellavia.www.company.sczszx.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.sczszx.media.R;

public final class ViewPaperSkeletonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private ViewPaperSkeletonBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewPaperSkeletonBinding bind(@NonNull View rootView) {
        // Without this check the cast would accept null silently, and getRoot would later return
        // null despite its @NonNull mark.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewPaperSkeletonBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ViewPaperSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPaperSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_paper_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
