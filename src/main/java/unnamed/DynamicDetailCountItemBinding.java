/*
 * Data-binding class for the dynamic_detail_count_item layout. Its static helpers either bind an
 * existing view or inflate a new one through BaseViewDataBinding, and then cast the result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class DynamicDetailCountItemBinding extends BaseViewDataBinding {

    public static DynamicDetailCountItemBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DynamicDetailCountItemBinding) BaseViewDataBinding.bind(null, view, R.layout.dynamic_detail_count_item);
    }

    @NonNull
    public static DynamicDetailCountItemBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a hierarchy itself.
        return (DynamicDetailCountItemBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dynamic_detail_count_item, null, false, null);
    }

    /**
     * Subclasses pass the root view, their count of observed local fields and the binding
     * component straight to the base.
     */
    public DynamicDetailCountItemBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
