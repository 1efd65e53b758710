/*
 * Declares the typed view fields for layout_lucky_gift_view, a primary and a secondary
 * AppCompatTextView, plus static entry points that inflate that layout or bind an existing view
 * tree. The non-deprecated overloads only supply DataBindingUtil's default component. The
 * deprecated ones pass the layout id to ViewDataBinding, which picks the matching implementation.
 * A subclass supplies the two views through the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutLuckyGiftViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * The fields are final and assigned once here, so for the life of the binding they point at
     * the views found at construction.
     */
    protected LayoutLuckyGiftViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatTextView primaryText,
                                         AppCompatTextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static LayoutLuckyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLuckyGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which in turn inflates with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLuckyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return inflate(inflater, (android.view.ViewGroup) null, false, component);
    }

    @NonNull
    @Deprecated
    public static LayoutLuckyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.layout_lucky_gift_view, root, attachToRoot,
                        component);
    }

    public static LayoutLuckyGiftViewBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLuckyGiftViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutLuckyGiftViewBinding) bind(component, view, R.layout.layout_lucky_gift_view);
    }
}
