/*
 * Gives typed access to the nineteen child views of the adapter_dynamic_info_item layout, so
 * callers never have to look views up by id. An instance comes from one of two places: an inflate
 * overload, which builds a new view tree, or a bind overload, which wraps a view already inflated
 * from this layout. Every overload ends in a ViewDataBinding call keyed on
 * R.layout.adapter_dynamic_info_item, which returns the concrete subclass. That subclass hands the
 * views to the protected constructor. The fields are assigned only there and never change
 * afterwards, so holders may keep them for the life of the binding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.androidx.widget.EmojiTextView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicLiveView;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicOnLiveView;
import com.caltevio.mobile.ui.widget.nine.NineGridView;

public abstract class AdapterDynamicInfoItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * All nineteen view fields are final and annotated non-null, and they are assigned only in the
     * constructor below, in the order of its parameters.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final DynamicLiveView liveView;
    @NonNull
    public final DynamicOnLiveView onLiveView;
    @NonNull
    public final ImageView countryIcon;
    @NonNull
    public final AppCompatImageView followIcon;
    @NonNull
    public final AppCompatTextView gift;
    @NonNull
    public final AppCompatImageView reportIcon;
    @NonNull
    public final BLLinearLayout countryLayout;
    @NonNull
    public final NineGridView nineGridView;
    @NonNull
    public final RadioButton likeButton;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final EmojiTextView contentText;
    @NonNull
    public final AppCompatTextView countryText;
    @NonNull
    public final BLTextView genderText;
    @NonNull
    public final AppCompatImageView levelIcon;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final TextView reportText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final DrawableTextView topicText;

    /**
     * Stores view references that a subclass has already found and cast. _localFieldCount goes
     * straight to the base class, which uses it to size its tracking of observable fields; the
     * implementation here passes 0 because it observes none.
     */
    protected AdapterDynamicInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, DynamicLiveView liveView, DynamicOnLiveView onLiveView,
            ImageView countryIcon, AppCompatImageView followIcon, AppCompatTextView gift,
            AppCompatImageView reportIcon, BLLinearLayout countryLayout,
            NineGridView nineGridView, RadioButton likeButton, TextView commentText,
            EmojiTextView contentText, AppCompatTextView countryText, BLTextView genderText,
            AppCompatImageView levelIcon, AppCompatTextView nameText, TextView reportText,
            TextView timeText, DrawableTextView topicText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.liveView = liveView;
        this.onLiveView = onLiveView;
        this.countryIcon = countryIcon;
        this.followIcon = followIcon;
        this.gift = gift;
        this.reportIcon = reportIcon;
        this.countryLayout = countryLayout;
        this.nineGridView = nineGridView;
        this.likeButton = likeButton;
        this.commentText = commentText;
        this.contentText = contentText;
        this.countryText = countryText;
        this.genderText = genderText;
        this.levelIcon = levelIcon;
        this.nameText = nameText;
        this.reportText = reportText;
        this.timeText = timeText;
        this.topicText = topicText;
    }

    /**
     * Wraps an existing view using the default binding component held by DataBindingUtil, which
     * stays null unless the application has set one.
     */
    public static AdapterDynamicInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the inherited static ViewDataBinding.bind with this layout id so the base class can
     * choose the matching binding class, then narrows the general result to this type.
     */
    @Deprecated
    public static AdapterDynamicInfoItemBinding bind(@NonNull View view,
            Object component) {
        return (AdapterDynamicInfoItemBinding) bind(component, view, R.layout.adapter_dynamic_info_item);
    }

    /**
     * Inflates a detached copy of the layout with no parent, using the default component.
     */
    @NonNull
    public static AdapterDynamicInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the inflater applies no layout parameters from a
     * container, and the caller must add the returned root to a container itself.
     */
    @Deprecated
    @NonNull
    public static AdapterDynamicInfoItemBinding inflate(
            @NonNull LayoutInflater inflater, Object component) {
        return (AdapterDynamicInfoItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_dynamic_info_item, null, false, component);
    }

    /**
     * Preferred from an adapter or fragment: the parent supplies layout parameters, and
     * attachToRoot decides whether the new view is also added to it. List adapters pass false,
     * because the list adds item views itself.
     */
    @NonNull
    public static AdapterDynamicInfoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path with a parent ends here; the base call inflates
     * R.layout.adapter_dynamic_info_item and returns the binding it created for the new tree.
     */
    @Deprecated
    @NonNull
    public static AdapterDynamicInfoItemBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AdapterDynamicInfoItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_dynamic_info_item, root, attachToRoot, component);
    }
}
