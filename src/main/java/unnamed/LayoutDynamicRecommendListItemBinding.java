/*
 * Data-binding base for the dynamic recommend list item layout. Its static helpers bind an
 * existing view or inflate a new one through the shared BaseViewDataBinding entry points.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class LayoutDynamicRecommendListItemBinding extends BaseViewDataBinding {
    public LayoutDynamicRecommendListItemBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }

    public static LayoutDynamicRecommendListItemBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // No binding component is passed. The result is cast to this type, so the view is expected
        // to come from this layout.
        return (LayoutDynamicRecommendListItemBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_dynamic_recommend_list_item);
    }

    @NonNull
    public static LayoutDynamicRecommendListItemBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Inflated without a parent and not attached, so the caller adds the root view.
        return (LayoutDynamicRecommendListItemBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_dynamic_recommend_list_item, null, false, null);
    }
}
