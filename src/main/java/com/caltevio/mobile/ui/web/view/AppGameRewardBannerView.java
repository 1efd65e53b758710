package com.caltevio.mobile.ui.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.erban.databinding.ViewGameRewardBannerBinding;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.room.bean.GameRewardBannerInfo;

import unnamed.AnimationEndCallback;
import unnamed.CallbackDispatcher;
import unnamed.DataBinderUtil;
import unnamed.ViewUtils;

public final class AppGameRewardBannerView extends ConstraintLayout {
    public GameRewardBannerInfo bannerInfo;

    public boolean attached;

    public ViewGameRewardBannerBinding binding;

    public AppGameRewardBannerView(Context context) {
        // 6 sets bit 2, so the attribute set is dropped.
        this(context, null, 6);
    }

    public AppGameRewardBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // n is a mask of left-out arguments; bit 2 drops the attribute set
    public AppGameRewardBannerView(Context context, AttributeSet attributeSet, int n) {
        // A bit value of 2 in n passes a null attribute set to the superclass, whatever was
        // supplied; the default style attribute is always 0.
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
        this.binding = (ViewGameRewardBannerBinding) DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.view_game_reward_banner, this, true);
        ViewUtils.setAnimationEndCallback(this, new AnimationEndCallback(this, 0));
        FlowExtKt.observe(this, "KEY_GAME_REWARD_BANNER_NOTICE", new CallbackDispatcher(this, 3));
    }

    @Override
    public final void onDetachedFromWindow() {
        // The animation is cleared and the binding released before the superclass detaches, and
        // the field is nulled so a detached view keeps no binding.
        this.clearAnimation();
        ViewGameRewardBannerBinding bannerBinding = this.binding;
        if (bannerBinding != null) {
            bannerBinding.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();
    }
}
