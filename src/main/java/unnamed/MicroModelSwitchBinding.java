/*
 * Data binding class for the dialog_layout_micro_model_switch layout, holding the layout's views
 * as final fields set once in the constructor. bind and inflate both go through
 * BaseViewDataBinding with no binding component and cast the result to this type. The binding
 * created for that layout must therefore extend this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLImageView;
import com.caltevio.mobile.R;

public abstract class MicroModelSwitchBinding extends BaseViewDataBinding {
    public final TextView actionText;
    public final BLImageView bgImage;
    public final LinearLayout container;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconTwo;
    public final BLImageView imageA;
    public final BLImageView imageB;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final DrawableTextView title;

    /**
     * Arguments come in this order, which is not field order: background image, three icons, two
     * images, container, title, subtitle, action text, then the two texts. Swapping two views of
     * the same type still compiles but binds the wrong view.
     */
    public MicroModelSwitchBinding(View view, BLImageView bLImageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, BLImageView bLImageView2, BLImageView bLImageView3, LinearLayout linearLayout, DrawableTextView drawableTextView, AppCompatTextView appCompatTextView, TextView textView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(view, 0, null);
        this.bgImage = bLImageView;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
        this.iconThree = appCompatImageView3;
        this.imageA = bLImageView2;
        this.imageB = bLImageView3;
        this.container = linearLayout;
        this.title = drawableTextView;
        this.subtitle = appCompatTextView;
        this.actionText = textView;
        this.textOne = appCompatTextView2;
        this.textTwo = appCompatTextView3;
    }

    public static MicroModelSwitchBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Binds an existing view, with no binding component, against this layout id.
        return (MicroModelSwitchBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_layout_micro_model_switch);
    }

    @NonNull
    public static MicroModelSwitchBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to its own hierarchy.
        return (MicroModelSwitchBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_layout_micro_model_switch, null, false, null);
    }
}
