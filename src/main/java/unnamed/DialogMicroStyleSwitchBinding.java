/*
 * Gives typed entry points for the data binding of the dialog_micro_style_switch layout. bind
 * wraps an existing view and inflate creates a new one; both delegate to BaseViewDataBinding and
 * cast its result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class DialogMicroStyleSwitchBinding extends BaseViewDataBinding {
    public static DialogMicroStyleSwitchBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DialogMicroStyleSwitchBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_micro_style_switch);
    }

    @NonNull
    public static DialogMicroStyleSwitchBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The view is inflated with no parent and is not attached, so the caller must add the
        // returned root to a view group itself.
        return (DialogMicroStyleSwitchBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_micro_style_switch, null, false, null);
    }

    public DialogMicroStyleSwitchBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
