package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's mapper: the app's DataBinderMapperImpl (as the data
 * binding compiler writes it) binds each of its layouts.
 */
public abstract class DataBinderMapper {
    /**
     * Unlike the library's, this takes no DataBindingComponent.
     */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
