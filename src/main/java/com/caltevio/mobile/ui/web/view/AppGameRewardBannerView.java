/*
 * Shows a sliding reward banner for notices that arrive on the "KEY_GAME_REWARD_BANNER_NOTICE"
 * flow and opens the notice's jump URL when tapped. A notice is taken only while the banner is
 * idle. Its text is filled through the binding, and one animation set slides the banner in from
 * the right edge (the left edge in right-to-left locales), holds it, slides it out the other way,
 * and then hides it. The attached flag links the observer to the animation listener: it is set
 * when a notice is taken and cleared when the set ends, so notices that arrive during a run are
 * dropped rather than queued. The binding is inflated in the constructor and released on detach.
 */
package com.caltevio.mobile.ui.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.qualerix.androidx.international.utils.LocaleUtils;
import com.pelridor.erban.databinding.ViewGameRewardBannerBinding;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.room.bean.GameRewardBannerInfo;

import kotlin.Unit;

import unnamed.DensityUtils;
import unnamed.DataBinderUtil;
import unnamed.RouteUtils;
import unnamed.ViewUtils;

public final class AppGameRewardBannerView extends ConstraintLayout {
    /**
     * The last notice taken. The click handler reads it, so a tap after the banner has hidden
     * still routes to that notice.
     */
    public GameRewardBannerInfo bannerInfo;

    /**
     * True from the moment a notice is taken until its animation set ends. While it is true, new
     * notices are ignored.
     */
    public boolean attached;

    public ViewGameRewardBannerBinding binding;

    public AppGameRewardBannerView(Context context) {
        // The mask 6 includes bit 2, so the attribute set is dropped, though it is already null
        // here.
        this(context, null, 6);
    }

    public AppGameRewardBannerView(Context context, AttributeSet attributeSet) {
        // The mask 4 leaves bit 2 clear, so the given attribute set reaches the superclass.
        this(context, attributeSet, 4);
    }

    // n is a mask of left-out arguments; bit 2 drops the attribute set
    public AppGameRewardBannerView(Context context, AttributeSet attributeSet, int n) {
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
        // The layout is inflated and attached to this view. The binding becomes null after detach,
        // and from then on a later notice skips the text step.
        this.binding = (ViewGameRewardBannerBinding) DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.view_game_reward_banner, this, true);
        // A tap on the banner opens the game it announces.
        ViewUtils.setOnClick(this, () -> {
            GameRewardBannerInfo info = bannerInfo;
            // A null or empty jump URL makes the tap do nothing.
            if (info != null && info.getJumpUrl() != null && !info.getJumpUrl().isEmpty()) {
                RouteUtils.routeUrl(getContext(), info.getJumpUrl());
            }
            return Unit.INSTANCE;
        });
        FlowExtKt.observe(this, "KEY_GAME_REWARD_BANNER_NOTICE", (GameRewardBannerInfo info) -> {
            // A notice that arrives mid-run is discarded here.
            if (!attached) {
                bannerInfo = info;
                attached = true;
                String nick = info.getNick();
                String gameName = info.getGameName();
                // A missing nick or game name becomes an empty string so every placeholder is
                // still filled. The win amount is inserted through String.valueOf.
                String content = getContext().getString(R.string.game_reward_banner_content,
                        nick == null ? "" : nick,
                        String.valueOf(info.getWinDiamond()),
                        gameName != null ? gameName : "");
                if (binding != null) {
                    TextView contentView = binding.tvRewardText;
                    contentView.setText(content);
                    // The text is measured against a 256 dp width; selected text wider than the
                    // banner scrolls as a marquee.
                    contentView.setSelected(contentView.getPaint().measureText(content) > DensityUtils.dp2px(256));
                }
                boolean isRtl = LocaleUtils.isRtl(getContext());
                AnimationSet set = new AnimationSet(false);
                // For left-to-right layouts, the banner starts one full parent width to the right
                // (1.0) and ends at 0. In right-to-left layouts it starts at -1.0, one full width
                // to the left.
                Animation enter = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, !isRtl ? 1.0F : -1.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F);
                enter.setDuration(1200L);
                enter.setInterpolator(new AccelerateDecelerateInterpolator());
                // The exit mirrors the entry. In left-to-right layouts it moves from 0 to -1.0,
                // fully off the left edge, and in right-to-left layouts it moves to 1.0.
                Animation exit = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, !isRtl ? -1.0F : 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F);
                exit.setDuration(600L);
                // The exit starts 7200 ms after the set begins: the 1200 ms entry plus 6000 ms of
                // rest; the whole run lasts 7800 ms.
                exit.setStartOffset(7200L);
                exit.setInterpolator(new AccelerateInterpolator());
                set.addAnimation(enter);
                set.addAnimation(exit);
                // Fill-after keeps the banner at its off-screen end position once the set
                // finishes.
                set.setFillAfter(true);
                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // A previous run left the view GONE, so each start makes it visible again.
                        setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The banner hides and the next notice may show.
                        setVisibility(GONE);
                        attached = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                startAnimation(set);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onDetachedFromWindow() {
        // Any running banner animation stops before the binding is released and set to null.
        this.clearAnimation();
        ViewGameRewardBannerBinding bannerBinding = this.binding;
        if (bannerBinding != null) {
            bannerBinding.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();
    }
}
