/*
 * Shows a bottom card with a random tip message and a random gift from the login user's
 * AskGiftConfig, at times that config sets, and lets the user send that gift with one tap.
 * scheduleTips, called from outside, posts one showRandomTip per configured interval while the
 * room is in auto link mode; each showRandomTip fills the card, slides it up if needed and
 * restarts the hide timer. The send button, or a combo tick repeat, sends lastGift through the
 * listener set from outside, and dismissIfTouchedOutside lets a caller hide the card on touches
 * elsewhere. onDetachedFromWindow removes every pending post and clears started so scheduling can
 * run again.
 */
package com.caltevio.mobile.room.gift.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.initial.AskGiftConfig;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.statistic.FirebaseUtil;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

import unnamed.CacheHolder;
import unnamed.GiftActionListener;
import unnamed.CollectionSizeUtils;
import unnamed.ComboPayload;
import unnamed.Errors;
import unnamed.GiftAutoSendCardBinding;
import unnamed.GiftPanelListener;
import unnamed.GlideImageLoader;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.ViewUtils;

public final class GiftAutoSendCardView extends ConstraintLayout {
    public static final int NONE_INDEX = 0;
    
    public final GiftAutoSendCardBinding binding;
    
    /**
     * Every tip runnable posted by scheduleTips, kept so onDetachedFromWindow can remove each one.
     */
    public final ArrayList<Runnable> scheduledRunnables = new ArrayList<>();
    
    /**
     * One instance, so each showRandomTip can cancel the pending hide before posting a new one.
     */
    public final Runnable hideRunnable = () -> hideAnimated();
    
    /**
     * Reused on each dismissIfTouchedOutside call for the root's on-screen bounds.
     */
    public final Rect visibleRect = new Rect();

    /**
     * Gift last shown on the card and sent by the button; a later tip that finds no gift leaves it
     * unchanged.
     */
    public GiftInfo lastGift;

    public int tipsShownCount;

    /**
     * Passed to sendGift, and turned into the combo tag only when above 0.
     */
    public long data;

    /**
     * Set by the first scheduleTips that runs in auto link mode; cleared on detach.
     */
    public boolean started;

    /**
     * True while hideAnimated's slide-down runs; showRandomTip then restarts the slide-up.
     */
    private boolean hiding;

    public GiftPanelListener giftSelectorListener;

    public GiftComboTickView comboTickView;

    // Bit 2 of defaultsMask means attrs was left at its default (null).
    public GiftAutoSendCardView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // Inflated detached and added as a child, so the binding is made from that child, not from
        // this.
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_auto_send_card_view, this, false);
        addView(view);
        binding = GiftAutoSendCardBinding.bind(view);
        // Hidden until the first showRandomTip.
        setVisibility(GONE);
        ViewUtils.setOnClick(getBinding().sendButton, () -> {
            // A manual tap, so the click is reported.
            sendAutoGift(false);
            return Unit.INSTANCE;
        });
    }

    public GiftAutoSendCardView(Context context, AttributeSet attrs) {
        // 4 lacks bit 2, so the given attrs is kept.
        this(context, attrs, 4);
    }

    public GiftAutoSendCardView(Context context) {
        // 6 has bit 2 set, so attrs is replaced by null.
        this(context, null, 6);
    }

    private final AskGiftConfig getAskGiftConfig() {
        ArrayMap cache = CacheHolder.cache;
        IUserCore iUserCore = ServiceLocator.get(IUserCore.class);
        UserConfigure loginUserConfig = iUserCore != null ? iUserCore.getLoginUserConfig() : null;
        return loginUserConfig != null ? loginUserConfig.getAskGiftConfig() : null;
    }

    /**
     * Slides the card down by its height while fading it; a GONE card is left alone, but an
     * INVISIBLE one is still animated.
     */
    public final void hideAnimated() {
        if (getVisibility() == GONE) {
            return;
        }
        animate().cancel();
        int height = getHeight();
        // Before layout both heights may be 0, and the card then moves 80 px.
        int finalHeight = height > 0 ? height : getMeasuredHeight();
        float translation = finalHeight > 0 ? finalHeight : 80.0f;
        this.hiding = true;
        animate().translationY(translation).alpha(0.0f).setDuration(220).withEndAction(() -> {
            this.hiding = false;
            setVisibility(GONE);
            setAlpha(1.0f);
            setTranslationY(0.0f);
        }).start();
    }

    @NotNull
    public final GiftAutoSendCardBinding getBinding() {
        // A null binding is handed to Errors.illegalState.
        GiftAutoSendCardBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Errors.illegalState("Required value was null.");
        return null;
    }

    /**
     * rawX and rawY are screen coordinates matched against the root's global visible rect, e.g. a
     * touch at (100, 200) outside a card spanning y 1500 to 1700 hides it.
     */
    public final void dismissIfTouchedOutside(float rawX, float rawY) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        View root = getBinding().rootView;
        root.getGlobalVisibleRect(this.visibleRect);
        // Truncated to int for Rect.contains.
        boolean contains = this.visibleRect.contains((int) rawX, (int) rawY);
        if (contains) {
            return;
        }
        hideAnimated();
    }

    /**
     * Schedules at most once per attachment; a call while auto link is off does nothing and leaves
     * started false, so a later call can still schedule.
     */
    public final void scheduleTips() {
        boolean isAutoLink = AvRoomDataManager.get().isAutoLink();
        if (isAutoLink && !this.started) {
            this.started = true;
            AskGiftConfig askGiftConfig = getAskGiftConfig();
            List<Integer> list = askGiftConfig != null ? askGiftConfig.getDisplayIntervalSeconds() : null;
            ArrayList<Long> delays;
            if (list != null) {
                // Seconds become milliseconds, e.g. [20, 60] gives 20000 and 60000.
                delays = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(list, 10));
                for (Integer seconds : list) {
                    delays.add(seconds.intValue() * 1000L);
                }
            } else {
                delays = null;
            }
            Collection gifts = askGiftConfig != null ? askGiftConfig.getGiftList() : null;
            // With no gifts nothing is scheduled and the card is hidden, yet started stays true;
            // with gifts but no interval list, nothing is scheduled either.
            if (gifts != null && !gifts.isEmpty()) {
                if (delays != null) {
                    Iterator<Long> iterator = delays.iterator();
                    // Each delay counts from now, not from the previous tip, so [20, 60] shows
                    // tips at 20 s and 60 s.
                    while (iterator.hasNext()) {
                        long delay = iterator.next().longValue();
                        // A new runnable per delay, so each can be removed on its own.
                        Runnable showTipsRunnable = () -> showRandomTip();
                        this.scheduledRunnables.add(showTipsRunnable);
                        postDelayed(showTipsRunnable, delay);
                    }
                }
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Hides before anything else, so a tap closes the card even with no gift or listener; auto is
     * true only for combo repeats, which are not reported.
     */
    public final void sendAutoGift(boolean auto) {
        hideAnimated();
        GiftInfo gift = this.lastGift;
        if (gift == null) {
            return;
        }
        GiftPanelListener listener = this.giftSelectorListener;
        if (listener == null) {
            return;
        }
        GiftComboTickView tickView = this.comboTickView;
        ComboPayload comboPayload;
        if (tickView != null) {
            int giftId = gift.getGiftId();
            long data = this.data;
            // A tick for one of this gift with source "auto_tips"; the tag is built from data only
            // when it is positive.
            comboPayload = tickView.addTick(giftId, 1, data > 0L ? StringUtils.concat(data, "single:") : "", "auto_tips", gift.getGiftName(),
                    gift.getGoldPrice(), () -> {
                        // A combo tick sends the same gift again on its own.
                        sendAutoGift(true);
                        return Unit.INSTANCE;
                    });
        } else {
            // Without a tick view the send carries a fixed payload built from 0, 1 and 1.
            comboPayload = new ComboPayload(0L, 1L, 1L);
        }
        listener.sendGift(gift, null, this.data, 1, comboPayload.comboId, comboPayload.comboCount, comboPayload.comboFrequencyCount, new GiftActionListener() {
            // The send went through: unless it came from an automatic click, the card's tip and
            // the gift are reported.
            @Override
            public void onGiftSelected(int pos, GiftInfo info) {
                if (!auto && info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tips_index", tipsShownCount);
                    bundle.putString("gift_name", info.getGiftName());
                    bundle.putInt("gift_price", info.getGoldPrice());
                    FirebaseStatisticManager.onFirebaseEvent("call_gift_auto_tips_click", bundle);
                }
            }

            // A failed send is not reported.
            @Override
            public void onClose() {
            }
        });
    }

    /**
     * Picks the message and the gift independently at random from the current config, e.g. with
     * three messages nextInt(3) gives 0, 1 or 2.
     */
    public final void showRandomTip() {
        AskGiftConfig askGiftConfig = getAskGiftConfig();
        List messageList = askGiftConfig != null ? askGiftConfig.getTipMessageList() : null;
        if (messageList == null) {
            messageList = EmptyList.INSTANCE;
        }
        Random.Default random = Random.Default;
        
        Collection collection = messageList;
        Object randomItem = collection.isEmpty() ? null : CollectionsKt.elementAt(collection, random.nextInt(collection.size()));
        String randomMessage = (String) randomItem;
        // With no messages the text is cleared.
        if (randomMessage == null) {
            randomMessage = "";
        }
        List giftList = askGiftConfig != null ? askGiftConfig.getGiftList() : null;
        if (giftList == null) {
            giftList = EmptyList.INSTANCE;
        }
        
        Collection collection2 = giftList;
        Object randomItem2 = collection2.isEmpty() ? null : CollectionsKt.elementAt(collection2, random.nextInt(collection2.size()));
        GiftInfo randomGift = (GiftInfo) randomItem2;
        getBinding().contentText.setText(randomMessage);
        // With no gift the text still changes, but the image, name and lastGift keep their
        // previous values.
        if (randomGift != null) {
            this.lastGift = randomGift;
            GlideImageLoader.loadImageWithCurrentDrawable(getBinding().giftImage, randomGift.getGiftUrl());
            // The name carries "*1", the count every send uses.
            getBinding().giftNameText.setText(randomGift.getGiftName() + "*1");
        }
        // Slide-up and counting happen only when hidden or sliding down; a tip arriving while the
        // card shows only swaps its content and restarts the timer.
        if (getVisibility() != VISIBLE || this.hiding) {
            animate().cancel();
            this.hiding = false;
            int height = getHeight();
            int finalHeight = height > 0 ? height : getMeasuredHeight();
            // Starts one card height below its place, or 80 px before layout.
            float translation = finalHeight > 0 ? finalHeight : 80.0f;
            setVisibility(VISIBLE);
            setAlpha(0.0f);
            setTranslationY(translation);
            animate().translationY(0.0f).alpha(1.0f).setDuration(220).start();
            
            // This counter is the tips_index of both show and click events.
            this.tipsShownCount++;
            FirebaseUtil.INSTANCE.onRecordGiftAutoTipCardViewShowCount(this.tipsShownCount);
            Bundle params = new Bundle();
            params.putInt("tips_index", this.tipsShownCount);
            FirebaseStatisticManager.onFirebaseEvent("call_gift_auto_tips_show", params);
        }
        removeCallbacks(this.hideRunnable);
        // At least one second when configured, ten when there is no config.
        int autoGiftDisplaySeconds = 1;
        if (askGiftConfig != null) {
            int configuredSeconds = askGiftConfig.getDisplaySeconds();
            if (configuredSeconds >= 1) {
                autoGiftDisplaySeconds = configuredSeconds;
            }
        } else {
            autoGiftDisplaySeconds = 10;
        }
        // e.g. a configured 0 gives 1000 ms, a configured 6 gives 6000 ms.
        postDelayed(this.hideRunnable, autoGiftDisplaySeconds * 1000L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removes every pending tip so none fires after detach; with started cleared, a re-attach
        // can schedule again.
        Iterator iterator = this.scheduledRunnables.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Runnable runnable = (Runnable) item;
            removeCallbacks(runnable);
        }
        this.scheduledRunnables.clear();
        removeCallbacks(this.hideRunnable);
        this.started = false;
        // Listener and tick view must be set again after a re-attach.
        this.giftSelectorListener = null;
        this.comboTickView = null;
        // The Firebase show count goes back to 0, while tipsShownCount keeps its value.
        FirebaseUtil.INSTANCE.onRecordGiftAutoTipCardViewShowCount(0);
        super.onDetachedFromWindow();
    }

    public final void setData(long data) {
        this.data = data;
    }

    public final void setOnGiftSelectorBtnClickListener(GiftPanelListener listener) {
        this.giftSelectorListener = listener;
    }
}
