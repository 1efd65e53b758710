/*
 * Typed entry points for the data binding of the dynamic_select_topic_list_item layout. Both
 * static methods go through BaseViewDataBinding and cast the result, so the layout must map to
 * this binding class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class DynamicSelectTopicListItemBinding extends BaseViewDataBinding {
    public static DynamicSelectTopicListItemBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DynamicSelectTopicListItemBinding) BaseViewDataBinding.bind(null, view, R.layout.dynamic_select_topic_list_item);
    }

    @NonNull
    public static DynamicSelectTopicListItemBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Passes no parent and false for attach, so the caller places the inflated root itself; no
        // binding component is passed.
        return (DynamicSelectTopicListItemBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dynamic_select_topic_list_item, null, false, null);
    }

    public DynamicSelectTopicListItemBinding(View view, int localFieldCount, Object dataBindingComponent) {
        super(view, localFieldCount, dataBindingComponent);
    }
}
