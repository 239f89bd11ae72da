package androidx.databinding;

import android.view.View;

import com.zjonline.view.databinding.DialogOpenOtherAppBinding;

/** The app's data binding mapper, as the data binding compiler writes it: each data binding layout to its binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // Only this layout has a binding here; any other layout id gives null.
        if (layoutId == com.zjonline.view.R.layout.dialog_open_other_app) {
            return DialogOpenOtherAppBinding.bind(view);
        }
        return null;
    }
}
