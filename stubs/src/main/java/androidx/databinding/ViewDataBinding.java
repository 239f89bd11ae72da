package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the data binding runtime's base binding (no registry here serves the runtime): a
 * binding of a layout's views, made by {@link DataBindingUtil}.
 */
public abstract class ViewDataBinding implements ViewBinding {
    /**
     * Keeps only the root; the library's binding does far more.
     */
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
