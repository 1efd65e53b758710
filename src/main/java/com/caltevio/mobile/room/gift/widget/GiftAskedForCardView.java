/*
 * Shows a card of up to three suggested gifts when a chat-room event with code 173 arrives while
 * the room is in auto link mode, and sends the chosen gift through the listener set with
 * setOnGiftSelectorBtnClickListener. onAttachedToWindow subscribes to the chat-room event stream.
 * onRoomEvent refills gifts from the login user's AskGiftConfig, binds the three slots, resets the
 * selection, restarts the hide timer and slides the card in if needed. Slot taps move
 * selectedIndex and refreshSelection redraws the borders; the send button hides the card and sends
 * the selected gift, through a combo tick when comboTickView is set. hide() and onRoomEvent share
 * the hiding flag, so an event during the slide-out brings the card back.
 */
package com.caltevio.mobile.room.gift.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.initial.AskGiftConfig;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.statistic.FirebaseUtil;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import unnamed.CacheHolder;
import unnamed.GiftActionListener;
import io.reactivex.processors.FlowableProcessor;
import unnamed.ComboPayload;
import io.reactivex.disposables.Disposable;
import unnamed.GiftPanelBinding;
import unnamed.GiftPanelListener;
import unnamed.GlideImageLoader;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.ViewUtils;

public final class GiftAskedForCardView extends ConstraintLayout {
    public static final int NONE_INDEX = 0;
    
    /**
     * View binding for the inflated layout, holding the three slots, their images and names, and
     * the send button.
     */
    public final GiftPanelBinding binding;
    
    /**
     * At most three gifts, filled by onRoomEvent in config order; slot n shows the gift at index
     * n.
     */
    public final ArrayList<GiftInfo> gifts = new ArrayList<>();
    
    /**
     * Index into gifts; getSelectedGift yields null when it points past the end, e.g. 2 with only
     * two gifts.
     */
    public int selectedIndex;
    
    /**
     * Counts slide-ins; it is the tips_index sent with both the show and the click events.
     */
    public int tipsShownCount;
    
    /**
     * Passed to sendGift as is, and turned into the combo tick tag only when above 0.
     */
    public long data;
    
    /**
     * Receives every send; while it is null, sends are dropped.
     */
    public GiftPanelListener giftSelectorListener;

    /**
     * Set from outside; when present, each send goes through its combo tick.
     */
    public GiftComboTickView comboTickView;

    /**
     * Kept as one instance so removeCallbacks can cancel the pending auto-hide before a new one is
     * posted.
     */
    public final Runnable hideRunnable = () -> hide();

    // True while the slide-out animation of hide() is running.
    private boolean hiding;
    
    /**
     * Held so onDetachedFromWindow can dispose the subscription made in onAttachedToWindow.
     */
    public LambdaSubscriber chatRoomEventSubscription;

    // Bit 2 of defaultsMask means attrs was left at its default (null).
    public GiftAskedForCardView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // Inflated straight into this view, so the binding is made from this.
        LayoutInflater.from(context).inflate(R.layout.view_gift_asked_for_card_view, this);
        this.binding = GiftPanelBinding.bind(this);
        // Starts hidden; only onRoomEvent makes it visible.
        setVisibility(GONE);
        ViewUtils.setOnClick(binding.tvSend, () -> onSelectedGiftClick(this));
        ViewUtils.setOnClick(binding.giftItem1, () -> {
            // Slot taps only move the selection; sending needs the send button.
            selectGift(0);
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(binding.giftItem2, () -> {
            selectGift(1);
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(binding.giftItem3, () -> {
            selectGift(2);
            return Unit.INSTANCE;
        });
    }

    public GiftAskedForCardView(Context context, AttributeSet attrs) {
        // 4 lacks bit 2, so the given attrs is kept.
        this(context, attrs, 4);
    }

    public GiftAskedForCardView(Context context) {
        // 6 has bit 2 set, so attrs is replaced by null.
        this(context, null, 6);
    }

    /**
     * Send button handler: with no selected gift it does nothing and the card stays up; otherwise
     * it hides the card first and then sends as a manual click, so the click event is reported.
     */
    public static final Unit onSelectedGiftClick(GiftAskedForCardView view) {
        GiftInfo gift = view.getSelectedGift();
        if (gift == null) {
            return Unit.INSTANCE;
        }
        view.hide();
        view.sendSelectedGift(false);
        return Unit.INSTANCE;
    }

    /**
     * Null when no IUserCore is found or there is no login config; callers then fall back to no
     * gifts and a 10 second display.
     */
    private final AskGiftConfig getAskGiftConfig() {
        ArrayMap cache = CacheHolder.cache;
        IUserCore iUserCore = ServiceLocator.get(IUserCore.class);
        UserConfigure loginUserConfig = iUserCore != null ? iUserCore.getLoginUserConfig() : null;
        return loginUserConfig != null ? loginUserConfig.getAskGiftConfig() : null;
    }

    private final GiftInfo getSelectedGift() {
        return CollectionsKt.getOrNull(this.gifts, this.selectedIndex);
    }

    /**
     * Runs for every chat-room event; null events, events with code 0 and any code other than 173
     * are ignored, as is 173 while auto link is off.
     */
    public static final Unit onRoomEvent(GiftAskedForCardView view, RoomEvent event) {
        if (event != null) {
            RoomEvent validEvent = event.getEvent() != 0 ? event : null;
            if (validEvent != null && validEvent.getEvent() == 173 && AvRoomDataManager.get().isAutoLink()) {
                // Each qualifying event replaces the list rather than adding to it.
                view.gifts.clear();
                AskGiftConfig askGiftConfig = view.getAskGiftConfig();
                List giftList = askGiftConfig != null ? askGiftConfig.getGiftList() : null;
                if (giftList == null) {
                    giftList = EmptyList.INSTANCE;
                }
                // Only the first three are kept, e.g. a config of five gifts fills the slots with
                // its first three.
                view.gifts.addAll(CollectionsKt.take(giftList, 3));
                // With no configured gifts the card is hidden at once, without animation, and no
                // timer is posted.
                if (view.gifts.isEmpty()) {
                    view.setVisibility(GONE);
                    return Unit.INSTANCE;
                }
                // Selection always returns to the first slot on a refresh.
                view.selectedIndex = 0;
                // A missing gift is passed as null, which hides that slot; e.g. two gifts leave
                // the third slot GONE.
                view.bindGift(0, CollectionsKt.getOrNull(view.gifts, 0));
                view.bindGift(1, CollectionsKt.getOrNull(view.gifts, 1));
                view.bindGift(2, CollectionsKt.getOrNull(view.gifts, 2));
                view.refreshSelection();
                // The old timer is dropped so each event gives the card a full display time.
                view.removeCallbacks(view.hideRunnable);
                AskGiftConfig askGiftConfig2 = view.getAskGiftConfig();
                // e.g. a configured 5 gives 5000 ms; with no config, 10000 ms.
                view.postDelayed(view.hideRunnable, (askGiftConfig2 != null ? askGiftConfig2.getAskGiftDisplaySeconds() : 10) * 1000L);
                // The slide-in animation and the show count run only when the card was not already
                // visible or was sliding out. A refresh while it is on screen updates the content only.
                if (view.getVisibility() != View.VISIBLE || view.hiding) {
                    view.animate().cancel();
                    view.hiding = false;
                    int width = view.getWidth();
                    // Before the first layout the width can be 0; the measured width is used
                    // instead, then 260 px.
                    int finalWidth = width > 0 ? width : view.getMeasuredWidth();
                    float distance = finalWidth > 0 ? finalWidth : 260.0f;
                    float startX = -distance;
                    Context context = view.getContext();
                    
                    boolean isRtl = ScreenUtils.isRtl(context);
                    // In right-to-left layouts the card enters from the right, e.g. a 300 px card
                    // starts at +300 instead of -300.
                    if (isRtl) {
                        startX = -startX;
                    }
                    view.setVisibility(VISIBLE);
                    view.setAlpha(0.0f);
                    view.setTranslationX(startX);
                    view.animate().translationX(0.0f).alpha(1.0f).setDuration(220).start();
                    
                    // Counted only on a real slide-in, not when a visible card is only refreshed.
                    view.tipsShownCount++;
                    FirebaseUtil.INSTANCE.onRecordGiftAskedForCardViewShowCount(view.tipsShownCount);
                    Bundle params = new Bundle();
                    params.putInt("tips_index", view.tipsShownCount);
                    FirebaseStatisticManager.onFirebaseEvent("call_gift_guide_asked_for_show", params);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Picks the slot views by index: 0 is the first slot, 1 the second, any other value the third.
     */
    public final void bindGift(int index, GiftInfo gift) {
        View item;
        RoundedImageView ivGift;
        TextView tvName;
        if (index == 0) {
            item = this.binding.giftItem1;
        } else if (index != 1) {
            item = this.binding.giftItem3;
        } else {
            item = this.binding.giftItem2;
        }
        if (index == 0) {
            ivGift = this.binding.ivGift1;
        } else if (index != 1) {
            ivGift = this.binding.ivGift3;
        } else {
            ivGift = this.binding.ivGift2;
        }
        if (index == 0) {
            tvName = this.binding.tvGiftName1;
        } else if (index != 1) {
            tvName = this.binding.tvGiftName3;
        } else {
            tvName = this.binding.tvGiftName2;
        }
        // A null gift only hides the slot; its old image and name stay until the next bind.
        if (gift == null) {
            item.setVisibility(GONE);
        } else {
            item.setVisibility(VISIBLE);
            GlideImageLoader.loadImageWithCurrentDrawable(ivGift, gift.getGiftUrl());
            String giftName = gift.getGiftName();
            tvName.setText(giftName == null ? "" : giftName);
        }
    }

    /**
     * Also run by hideRunnable; the pending timer is removed first so a manual hide is not
     * followed by a second one.
     */
    public final void hide() {
        removeCallbacks(this.hideRunnable);
        // A card that is INVISIBLE or already GONE is set GONE without animation.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(GONE);
            return;
        }
        // Stops a slide-in still running, so the slide-out starts from the current position.
        animate().cancel();
        int width = getWidth();
        int finalWidth = width > 0 ? width : getMeasuredWidth();
        float distance = finalWidth > 0 ? finalWidth : 260.0f;
        // Leaves toward the side it entered from: left, or right in RTL, by its width or 260 px
        // before layout.
        float endX = -distance;
        Context context = getContext();
        boolean isRtl = ScreenUtils.isRtl(context);
        if (isRtl) {
            endX = -endX;
        }
        // Lets onRoomEvent see the slide-out and restart the slide-in instead of treating the card
        // as shown.
        this.hiding = true;
        animate().translationX(endX).alpha(0.0f).setDuration(220).withEndAction(() -> {
            this.hiding = false;
            // Hidden as GONE, with alpha and offset reset so the next show starts from the resting
            // state.
            setVisibility(GONE);
            setAlpha(1.0f);
            setTranslationX(0.0f);
        }).start();
    }

    /**
     * Out-of-range indexes are ignored, e.g. tapping the third slot with two gifts keeps the
     * selection.
     */
    public final void selectGift(int index) {
        if (index >= 0 && index < this.gifts.size()) {
            this.selectedIndex = index;
            refreshSelection();
        }
    }

    /**
     * Draws the border only on the slot at selectedIndex, and only when that slot holds a gift;
     * resource 0 clears the other backgrounds.
     */
    public final void refreshSelection() {
        View item1 = this.binding.giftItem1;
        
        if (this.selectedIndex == 0 && CollectionsKt.getOrNull(this.gifts, 0) != null) {
            item1.setBackgroundResource(R.drawable.ic_gift_ask_border);
        } else {
            item1.setBackgroundResource(0);
        }
        View item2 = this.binding.giftItem2;
        
        if (this.selectedIndex == 1 && CollectionsKt.getOrNull(this.gifts, 1) != null) {
            item2.setBackgroundResource(R.drawable.ic_gift_ask_border);
        } else {
            item2.setBackgroundResource(0);
        }
        View item3 = this.binding.giftItem3;
        
        if (this.selectedIndex == 2 && CollectionsKt.getOrNull(this.gifts, 2) != null) {
            item3.setBackgroundResource(R.drawable.ic_gift_ask_border);
            return;
        }
        item3.setBackgroundResource(0);
    }

    @Override
    public final void onAttachedToWindow() {
        // A new subscription is made on each attach and lives until detach.
        FlowableProcessor<RoomEvent> observable = IMNetEaseManager.get().getChatRoomEventObservable();
        chatRoomEventSubscription = (LambdaSubscriber) observable.subscribe(event -> onRoomEvent(this, event));
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only a live subscription is disposed; the reference is dropped either way.
        Disposable subscription = this.chatRoomEventSubscription;
        if (subscription != null) {
            Disposable disposable = subscription.isDisposed() ? null : subscription;
            if (disposable != null) {
                disposable.dispose();
            }
        }
        this.chatRoomEventSubscription = null;
        // A pending auto-hide is dropped along with the subscription.
        removeCallbacks(this.hideRunnable);
        // Listener and tick view are released and must be set again after a re-attach.
        this.giftSelectorListener = null;
        this.comboTickView = null;
        // The Firebase show count goes back to 0, while tipsShownCount keeps its value.
        FirebaseUtil.INSTANCE.onRecordGiftAskedForCardViewShowCount(0);
        super.onDetachedFromWindow();
    }

    public final void setData(long data) {
        this.data = data;
    }

    public final void setOnGiftSelectorBtnClickListener(GiftPanelListener listener) {
        this.giftSelectorListener = listener;
    }

    /**
     * isFromAutoClick is true only for repeats started by the combo tick; those are sent like
     * manual sends but not reported.
     */
    public final void sendSelectedGift(boolean isFromAutoClick) {
        GiftInfo gift = getSelectedGift();
        // Nothing is sent with no selected gift or no listener.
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
            // A tick for one of this gift with source "guide_asked"; the tag is built from data
            // only when it is positive, else it is empty.
            comboPayload = tickView.addTick(giftId, 1, data > 0L ? StringUtils.concat(data, "single:") : "", "guide_asked", gift.getGiftName(),
                    gift.getGoldPrice(), () -> {
                        // A combo tick sends the selected gift again on its own.
                        sendSelectedGift(true);
                        return Unit.INSTANCE;
                    });
        } else {
            // Without a tick view the send carries a fixed payload built from 0, 1 and 1.
            comboPayload = new ComboPayload(0L, 1L, 1L);
        }
        // Sends a count of 1 of the gift with data and the payload's combo id, count and
        // frequency.
        listener.sendGift(gift, null, this.data, 1, comboPayload.comboId, comboPayload.comboCount, comboPayload.comboFrequencyCount, new GiftActionListener() {
            // The send went through: unless it came from an automatic click, the card's tip and
            // the gift are reported.
            @Override
            public void onGiftSelected(int pos, GiftInfo info) {
                if (!isFromAutoClick && info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tips_index", tipsShownCount);
                    bundle.putString("gift_name", info.getGiftName());
                    bundle.putInt("gift_price", info.getGoldPrice());
                    FirebaseStatisticManager.onFirebaseEvent("call_gift_guide_asked_for_click", bundle);
                }
            }

            // A failed send is not reported.
            @Override
            public void onClose() {
            }
        });
    }
}
