/*
 * Abstract binding type for the dynamic recommend list layout; its static helpers create or attach
 * instances through the shared binding base using that layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class DynamicRecommendListBinding extends BaseViewDataBinding {

    public DynamicRecommendListBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public static @NonNull DynamicRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the mapper makes sure the binder registry is set up
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflated detached: no parent, not attached to a root, and no binding component.
        return (DynamicRecommendListBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_dynamic_recommend_list, null, false, null);
    }

    public static DynamicRecommendListBinding bind(@NonNull View root) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Binds an already inflated view as this layout, with no binding component.
        return (DynamicRecommendListBinding) BaseViewDataBinding.bind(null, root, R.layout.layout_dynamic_recommend_list);
    }
}
