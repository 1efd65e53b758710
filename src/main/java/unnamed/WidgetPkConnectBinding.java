/*
 * Abstract data binding for the PK connect widget layout, holding an action button, left and right
 * icons and a title. bind and inflate both go through BaseViewDataBinding with the
 * layout_widget_pk_connect id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class WidgetPkConnectBinding extends BaseViewDataBinding {
    public final DrawableTextView actionButton;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView titleText;

    /**
     * The parameters come in the order left icon, right icon, title, then action button, unlike
     * the field order, so subclasses must pass the views in this order.
     */
    public WidgetPkConnectBinding(View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, DrawableTextView drawableTextView) {
        super(view, 0, null);
        this.actionButton = drawableTextView;
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.titleText = appCompatTextView;
    }

    public static WidgetPkConnectBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (WidgetPkConnectBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_pk_connect);
    }

    @NonNull
    public static WidgetPkConnectBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflates without a parent and without attaching, so the caller adds the root view
        // itself.
        return (WidgetPkConnectBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_pk_connect, null, false, null);
    }

}
