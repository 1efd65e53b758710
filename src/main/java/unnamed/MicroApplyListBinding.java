/*
 * Base binding for the dialog_micro_apply_list layout that exposes its RecyclerView, switch and
 * text view. bind wraps an existing view tree and inflate creates a new one. Both go through
 * BaseViewDataBinding and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class MicroApplyListBinding extends BaseViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwitchCompat switchCompat;

    public final AppCompatTextView textView;

    public MicroApplyListBinding(View view, RecyclerView recyclerView, SwitchCompat switchCompat, AppCompatTextView appCompatTextView) {
        super(view, 0, null);
        this.recyclerView = recyclerView;
        this.switchCompat = switchCompat;
        this.textView = appCompatTextView;
    }

    public static MicroApplyListBinding bind(View view) {
        // The mapper is read but not used here; bind resolves the layout through BaseViewDataBinding
        // with no component.
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (MicroApplyListBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_micro_apply_list);
    }

    @NonNull
    public static MicroApplyListBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflated with no parent and not attached, so the caller must add the root view itself.
        return (MicroApplyListBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_micro_apply_list, null, false, null);
    }
}
