/*
 * Abstract binding base for the fragment_dress_up_mall layout that holds a title text, a drawable
 * text and a price text. bind and inflate both go through BaseViewDataBinding with that layout id
 * and cast the result to this type. The binding created for that layout has to extend this class,
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class DressUpMallBinding extends BaseViewDataBinding {
    @NonNull
    public final DrawableTextView drawableText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView titleText;

    public DressUpMallBinding(View view, AppCompatTextView titleText, DrawableTextView drawableText, AppCompatTextView priceText) {
        // 0 observable fields and no component are registered with the base binding.
        super(view, 0, null);
        this.titleText = titleText;
        this.drawableText = drawableText;
        this.priceText = priceText;
    }

    public static DressUpMallBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Binds an already inflated view with no component.
        return (DressUpMallBinding) BaseViewDataBinding.bind(null, view, R.layout.fragment_dress_up_mall);
    }

    @NonNull
    public static DressUpMallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflated with no parent and attachToParent false, so the new root is not attached to any
        // view group.
        return (DressUpMallBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_dress_up_mall, null, false, null);
    }
}
