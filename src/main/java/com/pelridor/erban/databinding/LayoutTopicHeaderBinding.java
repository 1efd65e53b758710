/*
 * Gives typed access to the views of the layout_topic_header layout: avatar images, topic texts,
 * and a vote area made of a ConstraintLayout, two texts, an icon, two VoteBtnView buttons and a
 * VoteView. Static factories inflate the layout or attach to an existing tree by passing this
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, then cast the result to
 * this abstract type. The concrete subclass supplies the views through the protected constructor,
 * and callers read the final fields directly.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.VoteBtnView;
import com.caltevio.mobile.ui.home.dynamic.widget.VoteView;

public abstract class LayoutTopicHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView blurAvatarImage;

    @NonNull
    public final ConstraintLayout voteContentLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final VoteBtnView leftVoteButton;

    @NonNull
    public final ImageView pkIcon;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final VoteBtnView rightVoteButton;

    @NonNull
    public final VoteView voteView;

    @NonNull
    public final TextView topicContentText;

    @NonNull
    public final TextView topicCountText;

    @NonNull
    public final TextView topicText;

    /**
     * Views must be passed in this parameter order, which differs from the field declarations. For
     * example, avatarImage comes before blurAvatarImage, and topicContentText comes before
     * topicCountText. Both pairs share a type, so a swap compiles silently.
     */
    protected LayoutTopicHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout voteContentLayout, ImageView avatarImage, ImageView blurAvatarImage, ImageView pkIcon, VoteView voteView, TextView leftText, TextView rightText, TextView topicText, TextView topicContentText, TextView topicCountText, VoteBtnView leftVoteButton, VoteBtnView rightVoteButton) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.voteContentLayout = voteContentLayout;
        this.blurAvatarImage = blurAvatarImage;
        this.avatarImage = avatarImage;
        this.pkIcon = pkIcon;
        this.voteView = voteView;
        this.leftText = leftText;
        this.rightText = rightText;
        this.topicText = topicText;
        this.topicCountText = topicCountText;
        this.topicContentText = topicContentText;
        this.leftVoteButton = leftVoteButton;
        this.rightVoteButton = rightVoteButton;
    }

    /**
     * Inflates with the default component, no parent and attachToRoot false, so the caller must
     * add the returned root to a container.
     */
    @NonNull
    public static LayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the layout is added to root. Otherwise root only provides layout
     * parameters.
     */
    @NonNull
    public static LayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutTopicHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_topic_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (LayoutTopicHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_topic_header, null, false, component);
    }

    /**
     * Binds to views already inflated from this layout instead of creating new ones, using the
     * default component.
     */
    public static LayoutTopicHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTopicHeaderBinding bind(@NonNull View view, Object component) {
        return (LayoutTopicHeaderBinding) ViewDataBinding.bind(component, view, R.layout.layout_topic_header);
    }
}
