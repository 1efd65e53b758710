/*
 * A RelativeLayout that plays wealth-upgrade announcements from room events one at a time, as a
 * marquee banner sliding across the screen. While attached it subscribes to the chat room event
 * observable: event 137 queues its banner info, and showNextBanner takes the queue head whenever
 * nothing is showing. loadLevelPics loads one or two level pictures with Glide, builds the text
 * and starts an 8-second slide whose end clears the state and pulls the next item, so the queue
 * drains in arrival order. Leaving clear-screen mode hides and empties everything. Detaching
 * disposes the subscription, clears the queue and the animation, and unbinds the layout.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import unnamed.RoomNavigator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.WealthUpgradeBannerInfo;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.LinkedList;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.WealthUpgradeBannerTarget;
import unnamed.DiamondImageSpan;
import unnamed.ScreenUtils;
import unnamed.ActivityUtils;
import unnamed.DataBinderUtil;
import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ScreenMetricsUtil;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.databinding.LayoutWidgetWealthUpgradeBannerBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WealthUpgradeBannerView extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The banner being loaded or shown; the click listener reads it, and it is null between
     * banners.
     */
    public WealthUpgradeBannerInfo currentInfo;
    public LayoutWidgetWealthUpgradeBannerBinding binding;
    /**
     * Set from the start of image loading until the slide ends or the banner is passed over;
     * showNextBanner returns early while it is true.
     */
    public boolean showing;
    /**
     * Created in onAttachedToWindow and disposed in onDetachedFromWindow.
     */
    public LambdaSubscriber eventSubscriber;
    /**
     * Pending banners, first in first out, built on first use with LazyThreadSafetyMode.NONE, so
     * first access has no locking.
     */
    public final Lazy queueLazy;
    /**
     * Screen width, read once from the constructor's context on first use.
     */
    public final Lazy screenWidthLazy;

    /**
     * Mask 6 has bit 2 set, so the full constructor hands super a null AttributeSet.
     */
    public WealthUpgradeBannerView(Context context) {
        this(context, (AttributeSet) null, 6);
    }

    /**
     * When isNotClearScreen is false, the banner hides and all state and the queue are cleared;
     * otherwise only event 137 is acted on, and others are ignored.
     */
    public static final Unit handleRoomEvent(WealthUpgradeBannerView view, RoomEvent event) {
        if (!AvRoomDataManager.get().isNotClearScreen()) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
            view.showing = false;
            view.currentInfo = null;
            view.getQueue().clear();
        } else if (event != null) {
            RoomEvent bannerEvent = null;
            if (event.getEvent() == 137) {
                bannerEvent = event;
            }
            if (bannerEvent != null) {
                WealthUpgradeBannerInfo bannerInfo = bannerEvent.getWealthUpgradeBannerInfo();
                // getClass throws a NullPointerException if a 137 event carries no banner info.
                bannerInfo.getClass();
                view.setupLuckyBagBannerView(bannerInfo);
            }
        }
        return Unit.INSTANCE;
    }

    public WealthUpgradeBannerView(Context context, AttributeSet attributeSet) {
        // Mask 4 has bit 2 clear, so this attributeSet is passed through.
        this(context, attributeSet, 4);
    }

    public WealthUpgradeBannerView(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 of i decides whether attributeSet is dropped, and the default style is always 0.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        queueLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, LinkedList::new);
        screenWidthLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated straight into this view, and the binding is kept for setting text
        // and unbinding.
        ViewDataBinding inflatedBinding = DataBinderUtil.inflateBinding(inflater, R.layout.layout_widget_wealth_upgrade_banner, this, true);
        inflatedBinding.getClass();

        binding = (LayoutWidgetWealthUpgradeBannerBinding) inflatedBinding;
        // A tap takes the user to the room where the upgrade happened.
        setOnClickListener(v -> {
            WealthUpgradeBannerInfo info = currentInfo;
            // A tap does nothing when no banner is current or it has no room uid.
            if (info == null || info.getRoomUid() == null || info.getRoomUid().isEmpty()) {
                return;
            }
            try {
                // A room uid that is not numeric is reported to CrashReport instead of crashing
                // the click.
                RoomNavigator.enterRoomSimple(info.getRoomType(), Long.parseLong(info.getRoomUid()), getContext());
            } catch (NumberFormatException e) {
                CrashReport.postCatchedException(e);
            }
        });
    }

    private final LinkedList<WealthUpgradeBannerInfo> getQueue() {
        return (LinkedList<WealthUpgradeBannerInfo>) queueLazy.getValue();
    }

    private final int getScreenWidth() {
        return ((Number) screenWidthLazy.getValue()).intValue();
    }

    private final void setupLuckyBagBannerView(WealthUpgradeBannerInfo bannerInfo) {
        // If a banner is already showing, showNextBanner returns and this item waits in the queue.
        getQueue().add(bannerInfo);
        showNextBanner();
    }

    /**
     * Measures itself, then builds an 8-second linear slide along x only, from the screen width to
     * minus bannerWidth, or the reverse under RTL; e.g. a screen width of 1080 and a bannerWidth
     * of 1035 give 1080 to -1035 in LTR and -1035 to 1080 in RTL.
     */
    public final TranslateAnimation createSlideAnimation() {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float bannerWidth = DensityUtils.dpToPx(345);
        Context context = getContext();
        context.getClass();
        boolean isRtl = ScreenUtils.isRtl(context);

        TranslateAnimation animation = new TranslateAnimation(
                isRtl ? -bannerWidth : (float) getScreenWidth(),
                isRtl ? (float) getScreenWidth() : -bannerWidth,
                0f,
                0f
        );
        // An even slide, as the other room banners' (BannerSlideAnimation).
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                // The view becomes visible only once the slide actually starts.
                setVisibility(View.VISIBLE);
            }

            // Once across, the banner hides and the next one in the queue comes.
            @Override
            public void onAnimationEnd(Animation a) {
                setVisibility(View.GONE);
                showing = false;
                currentInfo = null;
                showNextBanner();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        animation.setDuration(8000L);
        return animation;
    }

    /**
     * Sets showing before any image loads, so later events queue instead of replacing this banner.
     * A banner with no new level picture, or whose picture fails to load, is passed over for the
     * next one in the queue.
     */
    public final void loadLevelPics() {
        WealthUpgradeBannerInfo info = currentInfo;
        if (info == null) {
            showing = false;
            return;
        }

        showing = true;

        String newLevelPic = info.getNewLevelPic();
        if (newLevelPic != null && newLevelPic.length() != 0) {
            // If either old level pic is missing or old level sequence is "0"
            // show only the new level pic
            String oldLevelPic = info.getOldLevelPic();
            if (oldLevelPic == null || oldLevelPic.length() == 0 || info.getOldLevelSeq().equals("0")) {
                // Load only new level picture
                Glide.with(getContext()).load(info.getNewLevelPic()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        String nick = info.getNick();
                        String content = String.format(getContext().getString(R.string.wealth_upgrade_banner), nick);
                        // indexOf finds the first place the nick occurs in the formatted text, and
                        // -1 when it is absent, which skips the colour span.
                        int startNickIndex = content.indexOf(nick);
                        int endNickIndex = startNickIndex + nick.length();
                        // A placeholder character is added after the text; the level image span
                        // replaces it.
                        SpannableStringBuilder text = new SpannableStringBuilder(content + "0");
                        // The nick is coloured when found, at the very end too.
                        if (startNickIndex >= 0 && endNickIndex <= content.length()) {
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#F8FF01")), startNickIndex, endNickIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The level picture is given bounds of dpToPx(30) by dpToPx(15) before it
                        // goes into the span.
                        drawable.setBounds(0, 0, DensityUtils.dpToPx(30), DensityUtils.dpToPx(15));
                        // The span covers exactly the placeholder at index content.length(); e.g.
                        // a 20-character content gives the span 20 to 21.
                        text.setSpan(new DiamondImageSpan(drawable, 2), content.length(), content.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // binding is null after detach, so a picture that loads late leaves the
                        // layout untouched; the slide still starts.
                        if (binding != null) {
                            binding.marqueeText.setText(text);
                            // A TextView's marquee scrolls only while it is selected or focused,
                            // hence setSelected(true).
                            binding.marqueeText.setSelected(true);
                        }
                        startAnimation(createSlideAnimation());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load passes over this banner so the queue keeps moving.
                        passOver();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else {
                // Load old level picture
                Glide.with(getContext()).load(info.getOldLevelPic()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable oldLevel, Transition<? super Drawable> transition) {
                        // The new-level picture is loaded with the old one passed along, so the
                        // banner gets both images.
                        Glide.with(getContext()).load(info.getNewLevelPic()).into(new WealthUpgradeBannerTarget(WealthUpgradeBannerView.this, info, oldLevel));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // If the old picture fails, the new one is never requested and the banner
                        // is passed over.
                        passOver();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        } else {
            // A banner with no new level picture is passed over at once.
            passOver();
        }
    }

    /** Passes over the current banner, one that can't be shown, for the next one in the queue. */
    public final void passOver() {
        showing = false;
        currentInfo = null;
        showNextBanner();
    }

    public final void showNextBanner() {
        if (showing || getQueue().isEmpty()) {
            return;
        }

        // The head is taken off the queue before the context checks, so a null context or a dead
        // activity drops it with showing still false.
        currentInfo = getQueue().get(0);
        getQueue().remove(0);

        try {
            Context context = getContext();
            if (context == null) {
                return;
            }

            if (context instanceof FragmentActivity) {
                Context ctx = getContext();
                ctx.getClass();
                FragmentActivity activity = (FragmentActivity) ctx;
                // A finished activity stops here, before any Glide load is started.
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
            }

            loadLevelPics();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Each attach creates a new subscription that routes every chat room event through
        // handleRoomEvent.
        eventSubscriber = (LambdaSubscriber) IMNetEaseManager.get()
                .getChatRoomEventObservable()
                .subscribe(event -> handleRoomEvent(this, (RoomEvent) event));
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The subscription is disposed only if it is not already disposed.
        Disposable disposable = eventSubscriber;
        if (disposable != null) {
            if (disposable.isDisposed()) {
                disposable = null;
            }
            if (disposable != null) {
                disposable.dispose();
            }
        }

        eventSubscriber = null;
        clearAnimation();
        // Pending banners are dropped; showing and currentInfo are not reset here.
        getQueue().clear();
        ViewDataBinding binding = this.binding;
        if (binding != null) {
            binding.unbind();
        }

        this.binding = null;
        super.onDetachedFromWindow();
    }
}
