/*
 * Abstract data binding for the floating lucky-bag widget layout, holding its icon, spacer and
 * label views. Both static methods call BaseViewDataBinding with the layout_widget_lucky_bag_float
 * layout ID and a null component, then cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetLuckyBagFloatBinding extends BaseViewDataBinding {
    public final AppCompatImageView ivIcon;
    public final Space spacer;
    public final DrawableTextView tvLabel;

    public LayoutWidgetLuckyBagFloatBinding(View view, AppCompatImageView appCompatImageView, Space space, DrawableTextView drawableTextView) {
        super(view, 0, null);
        this.ivIcon = appCompatImageView;
        this.spacer = space;
        this.tvLabel = drawableTextView;
    }

    public static LayoutWidgetLuckyBagFloatBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        // The cast throws ClassCastException if the base call returns a binding of another type
        // for this layout.
        return (LayoutWidgetLuckyBagFloatBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_lucky_bag_float);
    }

    @NonNull
    public static LayoutWidgetLuckyBagFloatBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        return (LayoutWidgetLuckyBagFloatBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_lucky_bag_float, null, false, null);
    }
}
