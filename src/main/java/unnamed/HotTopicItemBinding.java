/*
 * Base data binding for the hot-topic item layout, exposing its DrawableTextView as topic. bind
 * and inflate both pass R.layout.fragment_dynamic_list_hot_topic_item to BaseViewDataBinding and
 * cast the result to this type. That layout must therefore map to a subclass of this class, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class HotTopicItemBinding extends BaseViewDataBinding {
    public final DrawableTextView topic;

    public HotTopicItemBinding(View view, DrawableTextView drawableTextView) {
        super(view, 0, null);
        this.topic = drawableTextView;
    }

    public static HotTopicItemBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingHelper.mapper;
        return (HotTopicItemBinding) BaseViewDataBinding.bind(null, view, R.layout.fragment_dynamic_list_hot_topic_item);
    }

    @NonNull
    public static HotTopicItemBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBindingHelper.mapper;
        return (HotTopicItemBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_dynamic_list_hot_topic_item, null, false, null);
    }
}
