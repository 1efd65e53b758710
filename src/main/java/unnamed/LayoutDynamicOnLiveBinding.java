/*
 * A data binding for the layout_dynamic_on_live layout that exposes an AppCompatImageView, a plain
 * ImageView and two SVGAImageViews. The static bind and inflate helpers delegate to
 * BaseViewDataBinding and cast the result. That cast only succeeds where the data binder mapper
 * maps this layout to a subclass of this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutDynamicOnLiveBinding extends BaseViewDataBinding {
    public final AppCompatImageView primaryImage;
    public final ImageView secondaryImage;
    public final SVGAImageView svgaImage;
    public final SVGAImageView svgaOverlay;

    public LayoutDynamicOnLiveBinding(View view, AppCompatImageView appCompatImageView, SVGAImageView sVGAImageView, ImageView imageView, SVGAImageView sVGAImageView2) {
        super(view, 0, null);
        this.primaryImage = appCompatImageView;
        this.svgaImage = sVGAImageView;
        this.secondaryImage = imageView;
        this.svgaOverlay = sVGAImageView2;
    }

    public static LayoutDynamicOnLiveBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Binds an already inflated view and does not inflate anything.
        return (LayoutDynamicOnLiveBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_dynamic_on_live);
    }

    @NonNull
    public static LayoutDynamicOnLiveBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // The null parent and false flag mean the inflated root is not attached, so the caller
        // must add it to a hierarchy.
        return (LayoutDynamicOnLiveBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_dynamic_on_live, null, false, null);
    }
}
