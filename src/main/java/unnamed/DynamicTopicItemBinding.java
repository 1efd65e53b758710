/*
 * Data binding for the dynamic list topic item layout, with static entry points that either bind
 * an existing view or inflate a new one; both delegate to BaseViewDataBinding with that one layout
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class DynamicTopicItemBinding extends BaseViewDataBinding {
    public DynamicTopicItemBinding(View view, int fieldNumber, Object component) {
        super(view, fieldNumber, component);
    }

    public static DynamicTopicItemBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The result is cast to this type, so it throws ClassCastException if BaseViewDataBinding
        // returns a different binding.
        return (DynamicTopicItemBinding) BaseViewDataBinding.bind(null, view, R.layout.fragment_dynamic_list_topic_item);
    }

    @NonNull
    public static DynamicTopicItemBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (DynamicTopicItemBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_list_topic_item, null, false, null);
    }
}
