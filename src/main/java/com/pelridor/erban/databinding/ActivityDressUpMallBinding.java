/*
 * Abstract base that exposes six views of the dress-up mall layout as public final fields: a
 * preview view, an indicator, a pager, a toolbar and two animation views. It also offers static
 * inflate and bind factories. Overloads without a component argument add the default component and
 * forward to the deprecated overloads, which pass the layout id to ViewDataBinding and return the
 * result as this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.WearPreviewView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

public abstract class ActivityDressUpMallBinding extends ViewDataBinding {

    @NonNull
    public final WearPreviewView hwIv;
    @NonNull
    public final MagicIndicator miDressType;
    @NonNull
    public final SVGAImageView svgaImage;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final AnimView vapImage;
    @NonNull
    public final RtlViewPager vpShop;

    /**
     * Each view is set once here and never reassigned. The subclass supplies the views in this
     * parameter order, so adding a view means changing both this parameter list and the subclass
     * call.
     */
    protected ActivityDressUpMallBinding(Object _bindingComponent, View _root, int _localFieldCount
            , WearPreviewView hwIv
            , MagicIndicator miDressType
            , SVGAImageView svgaImage
            , AppToolBar toolbar
            , AnimView vapImage
            , RtlViewPager vpShop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hwIv = hwIv;
        this.miDressType = miDressType;
        this.svgaImage = svgaImage;
        this.toolbar = toolbar;
        this.vapImage = vapImage;
        this.vpShop = vpShop;
    }

    @NonNull
    public static ActivityDressUpMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged and fills in only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDressUpMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDressUpMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With a null parent, the root's layout params are not applied by the inflater, and the
        // caller must attach the returned root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dress_up_mall, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityDressUpMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root right away.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dress_up_mall, root, attachToRoot, _bindingComponent);
    }

    public static ActivityDressUpMallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDressUpMallBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Returns the binding the library maps this view to for this layout id, cast to this type.
        return (ActivityDressUpMallBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_dress_up_mall);
    }
}
