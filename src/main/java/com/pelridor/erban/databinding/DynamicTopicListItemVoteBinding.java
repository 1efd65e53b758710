/*
 * Exposes typed handles to the vote variant of the topic list item: an avatar, a VoteView, a title
 * container and six text views, including left and right titles. The static bind and inflate
 * overloads resolve to ViewDataBinding.bind or inflateInternal with
 * R.layout.dynamic_topic_list_item_vote. The overloads without a component argument take
 * DataBindingUtil's default component first. The fields are final and assigned once by the
 * subclass constructor, so they refer to the views of a single inflation.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.VoteView;

public abstract class DynamicTopicListItemVoteBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RoundedImageView ivAvatar;
    /**
     * The handle named seekBar is typed as VoteView, so callers get VoteView's own API through it.
     */
    @NonNull
    public final VoteView seekBar;
    @NonNull
    public final ConstraintLayout topicTitleContainer;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvLeftTitle;
    @NonNull
    public final TextView tvRightTitle;
    @NonNull
    public final TextView tvTopic;
    @NonNull
    public final TextView tvTopicHot;

    /**
     * Parameters follow alphabetical field order. Six of them are TextView, so the caller must
     * keep this exact sequence, because a swapped pair would compile and silently bind the wrong
     * views.
     */
    protected DynamicTopicListItemVoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView ivAvatar, VoteView seekBar, ConstraintLayout topicTitleContainer,
            TextView tvContent, TextView tvHot, TextView tvLeftTitle, TextView tvRightTitle,
            TextView tvTopic, TextView tvTopicHot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.seekBar = seekBar;
        this.topicTitleContainer = topicTitleContainer;
        this.tvContent = tvContent;
        this.tvHot = tvHot;
        this.tvLeftTitle = tvLeftTitle;
        this.tvRightTitle = tvRightTitle;
        this.tvTopic = tvTopic;
        this.tvTopicHot = tvTopicHot;
    }

    public static DynamicTopicListItemVoteBinding bind(@NonNull View view) {
        // Fetches the default component, then delegates to the overload that passes the vote
        // layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DynamicTopicListItemVoteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DynamicTopicListItemVoteBinding bind(@NonNull View view, Object component) {
        // Passes the vote layout id so that the binding returned matches this class for the cast.
        return (DynamicTopicListItemVoteBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.dynamic_topic_list_item_vote);
    }
    @NonNull
    @Deprecated
    public static DynamicTopicListItemVoteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added to root. Otherwise root only supplies layout
        // parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_topic_list_item_vote, root, attachToRoot, component);
    }
    @NonNull
    public static DynamicTopicListItemVoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Traces through inflate(inflater, component) to inflateInternal with a null parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DynamicTopicListItemVoteBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_topic_list_item_vote, null, false, component);
    }
}
