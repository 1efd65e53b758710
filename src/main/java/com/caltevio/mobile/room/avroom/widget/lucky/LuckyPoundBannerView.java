/*
 * Queues lucky pound banners from chat room events and plays them one at a time as a sliding
 * strip. Attaching subscribes to room events. handleRoomEvent queues events 103 and 104, or wipes
 * the queue and hides the view when the screen is cleared. showNextBanner moves the queue head
 * into currentBanner when nothing is showing, and showCurrentBanner fills the views and starts the
 * slide. The slide's end callback calls showNextBanner again, so the queue drains as a chain, with
 * isBannerShowing keeping two banners from overlapping.
 */
package com.caltevio.mobile.room.avroom.widget.lucky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caltevio.mobile.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.erban.libcommon.utils.HtmlUtils;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.LuckyPoundBannerInfo;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.LinkedList;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import unnamed.ActivityUtils;
import io.reactivex.processors.FlowableProcessor;
import unnamed.BannerSlideAnimation;
import unnamed.DataBinderUtil;
import io.reactivex.disposables.Disposable;
import unnamed.GlideImageLoader;
import kotlin.Lazy;
import unnamed.ScreenMetricsUtil;
import unnamed.ScreenUtils;
import unnamed.RoomNavigator;
import com.pelridor.erban.databinding.LayoutWidgetLuckyPoundBannerBinding;
import unnamed.ViewUtils;

public final class LuckyPoundBannerView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    /**
     * True from showCurrentBanner until the slide's end callback or a screen clear; while true,
     * new banners only queue.
     */
    public boolean isBannerShowing;
    /**
     * The banner on screen; the click handler reads this field at tap time, not the banner that
     * was current when the listener was set.
     */
    public LuckyPoundBannerInfo currentBanner;
    public LambdaSubscriber subscriber;
    /**
     * Unsynchronized lazy LinkedList used first-in first-out: add appends at the tail and
     * showNextBanner removes index 0.
     */
    public final Lazy luckyPoundQueue;
    public final Lazy screenWidth;
    public LayoutWidgetLuckyPoundBannerBinding binding;

    public LuckyPoundBannerView(Context context) {
        this(context, null, 6);
    }

    public LuckyPoundBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public LuckyPoundBannerView(final Context context, final AttributeSet attributeSet, final int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);

        this.luckyPoundQueue = LazyKt.lazy(LazyThreadSafetyMode.NONE, LinkedList::new);
        this.screenWidth = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
        this.binding = DataBinderUtil.inflateBinding(LayoutInflater.from(this.getContext()), R.layout.layout_widget_lucky_pound_banner, this, true);
        this.setBackgroundResource(R.mipmap.ic_lucky_pound_banner_bg);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    // Hides the banner when the screen is cleared, otherwise queues lucky pound events (103, 104).
    public static final Unit handleRoomEvent(LuckyPoundBannerView view, RoomEvent event) {
        // Every event that arrives while the screen is cleared, whatever its code, lands here, so
        // banners sent during that time are dropped rather than queued.
        if (!AvRoomDataManager.get().isNotClearScreen()) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
            view.isBannerShowing = false;
            view.currentBanner = null;
            view.getLuckyPoundList().clear();
        } else if (event != null) {
            // Any other event code is ignored, as is a null event.
            if (event.getEvent() != 103 && event.getEvent() != 104) {
                event = null;
            }
            if (event != null) {
                // Both codes are queued the same way; showCurrentBanner branches on the info's
                // type field instead.
                LuckyPoundBannerInfo luckyPoundBannerInfo = event.getLuckyPoundBannerInfo();
                view.setupLuckyPoundBannerView(luckyPoundBannerInfo);
            }
        }
        return Unit.INSTANCE;
    }

    private final LinkedList<LuckyPoundBannerInfo> getLuckyPoundList() {
        return (LinkedList<LuckyPoundBannerInfo>) luckyPoundQueue.getValue();
    }

    private final int getScreenWidth() {
        return ((Number) screenWidth.getValue()).intValue();
    }

    private final void setupLuckyPoundBannerView(LuckyPoundBannerInfo luckyPoundBannerInfo) {
        getLuckyPoundList().add(luckyPoundBannerInfo);
        // A banner that arrives while idle starts at once, and one that arrives mid-slide waits in
        // the queue.
        showNextBanner();
    }

    public final void showCurrentBanner() {
        LuckyPoundBannerInfo luckyPoundBannerInfo = this.currentBanner;

        if (luckyPoundBannerInfo != null) {
            // Set before the slide starts so that events handled during it only queue.
            isBannerShowing = true;
            LayoutWidgetLuckyPoundBannerBinding binding = this.binding;
            if (binding != null) {
                View highlightView = binding.amountText;
                if (highlightView != null) {
                    // Deselecting stops the previous marquee; it is reselected once the new text
                    // is set in the Html callback.
                    highlightView.setSelected(false);
                }
            }
            LayoutWidgetLuckyPoundBannerBinding binding1 = this.binding;
            GlideImageLoader.loadImageWithDefaults(binding1 != null ? binding1.leftIcon : null, luckyPoundBannerInfo.getAvatar(), true, 0, 4);
            LayoutWidgetLuckyPoundBannerBinding binding2 = this.binding;
            if (binding2 != null) {
                View titleView = binding2.labelText;
                if (titleView != null) {
                    // Type 0 shows the label and hides the right icon; any other type does the
                    // reverse and loads the banner's url into the icon.
                    titleView.setVisibility(luckyPoundBannerInfo.getType() == 0 ? View.VISIBLE : View.GONE);
                }
            }
            LayoutWidgetLuckyPoundBannerBinding binding3 = this.binding;
            if (binding3 != null) {
                View typeView = binding3.rightIcon;
                if (typeView != null) {
                    typeView.setVisibility(luckyPoundBannerInfo.getType() == 0 ? View.GONE : View.VISIBLE);
                }
            }
            int type = luckyPoundBannerInfo.getType();
            LayoutWidgetLuckyPoundBannerBinding binding4 = this.binding;
            if (type == 0) {
                if (binding4 != null) {
                    View typeView = binding4.rightIcon;
                    if (typeView != null) {
                        typeView.setVisibility(View.GONE);
                    }
                }
                LayoutWidgetLuckyPoundBannerBinding binding5 = this.binding;
                GlideImageLoader.cancelLoad(binding5 != null ? binding5.rightIcon : null);
            } else {
                if (binding4 != null) {
                    View typeView = binding4.rightIcon;
                    if (typeView != null) {
                        typeView.setVisibility(View.VISIBLE);
                    }
                }
                LayoutWidgetLuckyPoundBannerBinding binding5 = this.binding;
                GlideImageLoader.loadImage(binding5 != null ? binding5.rightIcon : null, luckyPoundBannerInfo.getUrl());
            }
            String text;
            if (luckyPoundBannerInfo.getType() == 0) {
                // Type 0 fills the title into the tips string; any other type fills the nick and
                // gift name into get_gift.
                text = getContext().getString(R.string.room_lucky_pound_banner_tips, luckyPoundBannerInfo.getTitle());
            } else {
                text = getContext().getString(R.string.get_gift, luckyPoundBannerInfo.getNick(), luckyPoundBannerInfo.getGiftName());
            }
            // The text arrives in a callback, so it may be set after the slide has started; the
            // binding check covers a detach in between.
            HtmlUtils.fromHtml(text, ScreenMetricsUtil.findScope(getContext()), spanned -> {
                // The text runs as a marquee once it is set.
                LayoutWidgetLuckyPoundBannerBinding textBinding = this.binding;
                if (textBinding != null) {
                    textBinding.amountText.setText((CharSequence) spanned);
                    textBinding.amountText.setSelected(true);
                }
                return Unit.INSTANCE;
            });
            Context context = this.getContext();
            // The slide is given the screen width and whether the layout is right-to-left; its
            // first callback makes the view visible and its second chains to the next banner.
            this.startAnimation(BannerSlideAnimation.create(ScreenUtils.getScreenWidth(context), ScreenUtils.isRtl(context), () -> {
                setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }, () -> {
                // Hidden and flagged not showing before showNextBanner, so the next queued banner can start.
                setVisibility(View.GONE);
                isBannerShowing = false;
                clearAnimation();
                showNextBanner();
                return Unit.INSTANCE;
            }));
            // Room owners get no tap action, but the check comes after the slide has started, so
            // the banner still plays for them.
            if (AvRoomDataManager.get().isRoomOwner()) {
                return;
            }
            // A tap takes the user to the banner's room.
            this.setOnClickListener(v -> {
                LuckyPoundBannerInfo banner = this.currentBanner;
                // A room uid of 0 or less leaves the tap without effect.
                if (banner != null && banner.getRoomUid() > 0L) {
                    RoomNavigator.enterRoomSimple(banner.getRoomType(), banner.getRoomUid(), getContext());
                }
            });
        } else {
            // With no current banner the guard is dropped so a later showNextBanner can proceed.
            isBannerShowing = false;
        }
    }

    public final void showNextBanner() {
        // Example: with one banner showing and two queued, this returns; the first slide's end
        // callback clears the flag and re-enters, which takes the next head.
        if (isBannerShowing || getLuckyPoundList().size() <= 0) {
            return;
        }
        currentBanner = (LuckyPoundBannerInfo)getLuckyPoundList().remove(0);
        try {
            Context context = this.getContext();
            if (context != null) {
                // If the context is null or unusable, the head is already removed and
                // isBannerShowing stays false, so that banner is skipped and the next arrival
                // takes the following head.
                if (ActivityUtils.isContextUsable(context)) {
                    this.showCurrentBanner();
                    return;
                }
                return;
            }
        }
        catch (Exception exception) {
            // Failures while showing are reported to the crash reporter and swallowed.
            CrashReport.postCatchedException(exception);
        }
    }

    @Nullable
    public final LuckyPoundBannerInfo getLuckyPoundBannerInfo() {
        return this.currentBanner;
    }

    @Override
    public final void onAttachedToWindow() {
        FlowableProcessor<RoomEvent> chatRoomEventObservable = IMNetEaseManager.get().getChatRoomEventObservable();

        // handleRoomEvent runs for each room event; the subscriber is kept so that detach can
        // dispose it.
        this.subscriber = (LambdaSubscriber) chatRoomEventObservable.subscribe(event -> handleRoomEvent(this, event));

        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        Disposable disposable = this.subscriber;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        this.subscriber = null;
        // Drops the background that the constructor set.
        this.setBackgroundResource(0);
        this.getLuckyPoundList().clear();
        this.clearAnimation();
        this.currentBanner = null;
        LayoutWidgetLuckyPoundBannerBinding luckyPoundBinding = this.binding;
        if (luckyPoundBinding != null) {
            luckyPoundBinding.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();
    }
}
