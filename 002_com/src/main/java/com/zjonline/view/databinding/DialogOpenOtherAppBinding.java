/*
 * Holds the message, confirm and cancel TextViews of dialog_open_other_app. bind finds them by id
 * and stores them in final fields.
 */
package com.zjonline.view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zjonline.view.R;

/** The data binding of layout dialog_open_other_app, as the data binding compiler writes it. */
public class DialogOpenOtherAppBinding extends ViewDataBinding {
    public final TextView txtContent;
    public final TextView confirm;
    public final TextView cancel;

    private DialogOpenOtherAppBinding(View root, TextView txtContent, TextView confirm, TextView cancel) {
        super(root);
        this.txtContent = txtContent;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    public static DialogOpenOtherAppBinding bind(View root) {
        // findViewById returns null for an id the layout lacks, and that null is stored in the
        // field as it is.
        return new DialogOpenOtherAppBinding(root, root.findViewById(R.id.txt_content),
                root.findViewById(R.id.confirm), root.findViewById(R.id.cancel));
    }
}
