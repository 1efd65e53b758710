/*
 * Shows a banner that slides across the room screen when a couple goes on mic, one announcement at
 * a time. handleRoomCoupleEvent pulls a RoomCoupleUpMicroAttachment out of a room event, queues it
 * and calls startPlay. startPlay does nothing while isPlaying is set; otherwise it takes the
 * oldest entry, fills the badges, title and avatars, and starts the shared slide animation. The
 * animation's end listener clears isPlaying and calls startPlay again, so the queue drains in
 * arrival order. Detaching from the window empties the queue and stops the animation.
 */
package com.caltevio.mobile.room.avroom.widget.couple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.utils.HtmlUtils;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomCoupleUpMicroAttachment;
import com.pelridor.xchat_core.manager.log.RoomEvent;

import java.util.LinkedList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.pelridor.erban.databinding.LayoutWidgetCoupleBannerBinding;
import unnamed.ExtensionsKt;
import unnamed.DataBinderUtil;
import unnamed.GlideImageLoader;
import unnamed.ScreenUtils;
import unnamed.ScreenMetricsUtil;
import unnamed.ViewUtils;

public final class CoupleBannerView extends ConstraintLayout {
    public final LayoutWidgetCoupleBannerBinding binding;
    /**
     * The FIFO of announcements waiting to play. It is created on first use under
     * LazyThreadSafetyMode.NONE, so nothing locks its creation.
     */
    public final Lazy coupleQueue$delegate;
    /**
     * Set just before a banner's animation starts and cleared in the animation's end listener. It
     * is the only guard against two banners running at once.
     */
    public boolean isPlaying;
    public final Lazy screenWidth$delegate;
    /**
     * Built once on first use and then reused for every banner. Its start and end offsets come
     * from the width measured at that moment, so later content changes do not resize the slide.
     */
    public final Lazy translateAnimation$delegate;

    /**
     * The last argument is a defaults mask, not a style. Here 6 has bit 2 set, so the
     * three-argument constructor replaces attributeSet with null.
     */
    public CoupleBannerView(Context context) {
        this(context, null, 6);
    }

    private final LinkedList<RoomCoupleUpMicroAttachment> getCoupleQueue() {
        return (LinkedList) this.coupleQueue$delegate.getValue();
    }

    private final int getScreenWidth() {
        return ((Number) this.screenWidth$delegate.getValue()).intValue();
    }

    private final TranslateAnimation getTranslateAnimation() {
        return (TranslateAnimation) this.translateAnimation$delegate.getValue();
    }

    /**
     * Any other attachment type, or a null message, is treated as missing and only logged. Grade 0
     * is dropped silently. Any other grade is queued and startPlay is tried; if a banner is
     * already playing, the entry waits for the current animation to end.
     */
    public final void handleRoomCoupleEvent(RoomEvent roomEvent) {
        ChatRoomMessage chatRoomMessage = roomEvent.getChatRoomMessage();
        IMCustomAttachment attachment = chatRoomMessage != null ? chatRoomMessage.getAttachment() : null;
        if (!(attachment instanceof RoomCoupleUpMicroAttachment)) {
            attachment = null;
        }
        RoomCoupleUpMicroAttachment roomCoupleUpMicroAttachment = (RoomCoupleUpMicroAttachment) attachment;
        if (roomCoupleUpMicroAttachment != null) {
            if (roomCoupleUpMicroAttachment.getCpGradle() == 0) {
                return;
            }
            getCoupleQueue().add(roomCoupleUpMicroAttachment);
            startPlay();
            return;
        }
        LogUtil.d("CoupleBannerView", "do parseRoomCoupleUpMicroEvent -- attachment is null.");
    }

    /**
     * Here the mask is 4, which leaves bit 2 clear, so the given attributeSet is kept.
     */
    public CoupleBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public final void startPlay() {
        if (!this.isPlaying && !getCoupleQueue().isEmpty()) {
            RoomCoupleUpMicroAttachment roomCoupleUpMicroAttachment = getCoupleQueue().pollFirst();
            if (roomCoupleUpMicroAttachment != null) {
                LayoutWidgetCoupleBannerBinding coupleBannerBinding = this.binding;
                AppCompatImageView appCompatImageView = coupleBannerBinding.coupleBadgeOne;
                int cpGradle = roomCoupleUpMicroAttachment.getCpGradle();
                int i = R.mipmap.ic_cp_banner_1;
                // Grades 0 and 1 keep banner 1, 2 to 6 pick their own image, and anything else,
                // such as 9 or -1, falls to banner 7.
                switch (cpGradle) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        i = R.mipmap.ic_cp_banner_2;
                        break;
                    case 3:
                        i = R.mipmap.ic_cp_banner_3;
                        break;
                    case 4:
                        i = R.mipmap.ic_cp_banner_4;
                        break;
                    case 5:
                        i = R.mipmap.ic_cp_banner_5;
                        break;
                    case 6:
                        i = R.mipmap.ic_cp_banner_6;
                        break;
                    default:
                        i = R.mipmap.ic_cp_banner_7;
                        break;
                }
                appCompatImageView.setBackgroundResource(i);
                Context context = getContext();
                // Mirrors the badge horizontally for right-to-left layouts.
                if (ScreenUtils.isRtl(context)) {
                    AppCompatImageView appCompatImageView2 = coupleBannerBinding.coupleBadgeOne;
                    appCompatImageView2.setScaleX((float) -1);
                }
                // Set before the animation starts, so a startPlay call arriving in the meantime
                // only logs and returns.
                this.isPlaying = true;
                String ownerNick = roomCoupleUpMicroAttachment.getOwnerNick();
                String targetNick = roomCoupleUpMicroAttachment.getTargetNick();
                // A name longer than 10 characters is cut to its first 10 plus "...". A
                // 12-character name becomes 13 characters, and a name of exactly 10 is kept as is.
                if (ownerNick.length() > 10) {
                    StringBuilder sb = new StringBuilder();
                    String substring = ownerNick.substring(0, 10);
                    sb.append(substring);
                    sb.append("...");
                    ownerNick = sb.toString();
                }
                if (targetNick.length() > 10) {
                    StringBuilder sb = new StringBuilder();
                    String substring = targetNick.substring(0, 10);
                    sb.append(substring);
                    sb.append("...");
                    targetNick = sb.toString();
                }
                String string = getContext().getString(R.string.banner_cp_up_mic, new Object[]{ownerNick, targetNick});
                // The title is set in the callback after HTML parsing, within the scope found for
                // this view.
                HtmlUtils.fromHtml(string, ExtensionsKt.findScope(this), text -> {
                    coupleBannerBinding.coupleTitle.setText(text);
                    return Unit.INSTANCE;
                });
                // Selecting the title lets it scroll if its layout uses marquee ellipsizing.
                coupleBannerBinding.coupleTitle.setSelected(true);
                AppCompatImageView appCompatImageView3 = coupleBannerBinding.coupleBadgeTwo;
                int cpGradle2 = roomCoupleUpMicroAttachment.getCpGradle();
                int wearResId = R.mipmap.ic_cp_banner_wear_1;
                // Uses the same grade ranges as the first badge, with a fallback to wear image 7.
                switch (cpGradle2) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        wearResId = R.mipmap.ic_cp_banner_wear_2;
                        break;
                    case 3:
                        wearResId = R.mipmap.ic_cp_banner_wear_3;
                        break;
                    case 4:
                        wearResId = R.mipmap.ic_cp_banner_wear_4;
                        break;
                    case 5:
                        wearResId = R.mipmap.ic_cp_banner_wear_5;
                        break;
                    case 6:
                        wearResId = R.mipmap.ic_cp_banner_wear_6;
                        break;
                    default:
                        wearResId = R.mipmap.ic_cp_banner_wear_7;
                        break;
                }
                appCompatImageView3.setBackgroundResource(wearResId);
                GlideImageLoader.loadImageWithDefaults(coupleBannerBinding.coupleAvatarOne, roomCoupleUpMicroAttachment.getOwnerAvatar(), false, 0, 6);
                GlideImageLoader.loadImageWithDefaults(coupleBannerBinding.coupleAvatarTwo, roomCoupleUpMicroAttachment.getTargetAvatar(), false, 0, 6);
                // When this slide ends, its listener calls startPlay again to take the next queued
                // entry.
                startAnimation(getTranslateAnimation());
                return;
            }
            LogUtil.d("CoupleBannerView", "do startPlay -- data is invalid.");
            return;
        }
        // Reached when a banner is already playing or the queue is empty.
        LogUtil.d("CoupleBannerView", "do startPlay -- isPlaying : " + this.isPlaying + ", coupleQueue is empty : " + getCoupleQueue().isEmpty() + '.');
    }

    @Override
    public void onDetachedFromWindow() {
        // The queue is emptied before clearAnimation. If ending the animation runs the end
        // listener, its startPlay call then finds nothing to play.
        getCoupleQueue().clear();
        clearAnimation();
        setBackgroundResource(0);
        super.onDetachedFromWindow();
    }

    public CoupleBannerView(Context context, AttributeSet attributeSet, int i) {
        // The third parameter is used only as the defaults mask, and the style passed to super is
        // always 0.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        this.screenWidth$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
        this.coupleQueue$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, LinkedList::new);
        LayoutInflater from = LayoutInflater.from(context);
        this.binding = DataBinderUtil.inflateBinding(from, R.layout.layout_widget_couple_banner, this, true);
        this.translateAnimation$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> access$createSlideAnimation(this, context));
    }

    // Slides the banner across the screen, direction depending on layout direction
    public static final TranslateAnimation access$createSlideAnimation(CoupleBannerView coupleBannerView, Context context) {
        // Measures with UNSPECIFIED specs so the banner's natural width is known even before
        // layout.
        coupleBannerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float measuredWidth = (float) coupleBannerView.getMeasuredWidth();
        boolean isRtl = ScreenUtils.isRtl(context);
        // In left-to-right layouts it moves from the screen's right edge to fully off the left.
        // With a 1080 px screen and a 600 px banner, that is 1080 to -600. Right-to-left layouts
        // run from -600 to 1080.
        TranslateAnimation translateAnimation = new TranslateAnimation(isRtl ? -measuredWidth : (float) coupleBannerView.getScreenWidth(), isRtl ? (float) coupleBannerView.getScreenWidth() : -measuredWidth, 0.0f, 0.0f);
        // The banner runs in over the first fifth, slows near the middle and runs out over the last
        // fifth.
        translateAnimation.setInterpolator(input -> input < 0.2f ? input * 2f : input > 0.8f ? 0.6f + (input - 0.8f) * 2f : 0.4f + (input - 0.2f) / 3f);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slide is over: the next queued couple may play.
                coupleBannerView.isPlaying = false;
                coupleBannerView.startPlay();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Over 6000 ms, the interpolator covers 40% of the distance in the first 1.2 s, 20% in the
        // middle 3.6 s and the last 40% in the final 1.2 s.
        translateAnimation.setDuration(6000);
        return translateAnimation;
    }
}
