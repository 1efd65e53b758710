/*
 * Data-binding class for the vote button layout, keeping its icon and text views. Instances come
 * only from the two static factories, both going through BaseViewDataBinding.
 */
package unnamed;

import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class VoteButtonBinding extends BaseViewDataBinding {
    public final android.widget.ImageView iconView;
    public final android.widget.TextView textView;

    public VoteButtonBinding(android.view.View view, android.widget.ImageView imageView, android.widget.TextView textView) {
        // Passes 0 and a null component to the base binding, because this binding tracks no
        // observable fields.
        super(view, 0, null);
        this.iconView = imageView;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    public static VoteButtonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Passes no parent and no attach, so the caller adds the returned root to its container.
        return (VoteButtonBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_vote_btn, null, false, null);
    }

    public static VoteButtonBinding bind(android.view.View view) {
        DataBinderMapperImpl mapper = BindingMapperHolder.mapper;
        // Binds an already inflated layout_vote_btn view instead of inflating a new one.
        return (VoteButtonBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_vote_btn);
    }
}
