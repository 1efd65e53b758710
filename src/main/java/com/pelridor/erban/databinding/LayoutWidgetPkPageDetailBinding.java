/*
 * Abstract binding for layout_widget_pk_page_detail that exposes nine views as non-null public
 * fields: an image view, three SVGA animation views, two PkDetailInfoView views, a progress view,
 * a countdown view and a Space. The inflate overloads all end in ViewDataBinding.inflateInternal
 * with that layout id, and both bind overloads end in ViewDataBinding.bind. A missing component
 * comes from DataBindingUtil.getDefaultComponent(). The concrete subclass maps the views by slot
 * and passes them to the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.pk.PkCountDownTimerView;
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.caltevio.mobile.room.avroom.widget.pk.PkProgressView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutWidgetPkPageDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    /**
     * In the subclass mapping these three come from slots 7, 6 and 8, so the names do not follow
     * slot order.
     */
    @NonNull
    public final SVGAImageView svgaViewFirst;
    @NonNull
    public final SVGAImageView svgaViewSecond;
    @NonNull
    public final SVGAImageView svgaViewThird;
    /**
     * In the subclass mapping, detailInfoFirst is slot 2 and detailInfoSecond is slot 1.
     */
    @NonNull
    public final PkDetailInfoView detailInfoFirst;
    @NonNull
    public final PkDetailInfoView detailInfoSecond;
    @NonNull
    public final PkProgressView progressView;
    @NonNull
    public final PkCountDownTimerView countDownTimerView;

    /**
     * Comes from slot 0 of the subclass mapping.
     */
    @NonNull
    public final Space spaceView;

    /**
     * Stores each view as given; the subclass passes 0 for _localFieldCount because it observes no
     * fields.
     */
    protected LayoutWidgetPkPageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView, SVGAImageView svgaViewFirst
        , SVGAImageView svgaViewSecond, SVGAImageView svgaViewThird, PkDetailInfoView detailInfoFirst
        , PkDetailInfoView detailInfoSecond, PkProgressView progressView, PkCountDownTimerView countDownTimerView
        , Space spaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.svgaViewFirst = svgaViewFirst;
        this.svgaViewSecond = svgaViewSecond;
        this.svgaViewThird = svgaViewThird;
        this.detailInfoFirst = detailInfoFirst;
        this.detailInfoSecond = detailInfoSecond;
        this.progressView = progressView;
        this.countDownTimerView = countDownTimerView;
        this.spaceView = spaceView;
    }

    @NonNull
    public static LayoutWidgetPkPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, so the result is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutWidgetPkPageDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetPkPageDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_pk_page_detail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutWidgetPkPageDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_pk_page_detail, null, false, component);
    }

    public static LayoutWidgetPkPageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWidgetPkPageDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated layout_widget_pk_page_detail.
        return (LayoutWidgetPkPageDetailBinding)bind(component, view, R.layout.layout_widget_pk_page_detail);
    }
}
