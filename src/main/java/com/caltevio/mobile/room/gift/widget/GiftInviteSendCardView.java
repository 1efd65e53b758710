/*
 * A card that starts hidden and slides in when the room reports auto-link, and whose button sends
 * a gift request to the member on mic position 0. Showing the card disables the button and
 * re-enables it after a configured delay, 10 s by default. Each click disables it again for a
 * cooldown, 15 s by default. Both waits share one runnable, so removing it before each post leaves
 * only one re-enable pending. Detaching cancels the animation and the pending re-enable and clears
 * autoLinked, so a later show can run again.
 */
package com.caltevio.mobile.room.gift.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.initial.AskGiftConfig;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.text.StringsKt;

import unnamed.CacheHolder;
import unnamed.GiftInviteSendCardBinding;
import unnamed.ServiceLocator;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public final class GiftInviteSendCardView extends ConstraintLayout {
    public final GiftInviteSendCardBinding binding;
    /**
     * One shared instance, so removeCallbacks cancels whichever re-enable is pending, whether it
     * came from the show delay or from a click cooldown.
     */
    public final Runnable askGiftEnableRunnable;
    /**
     * Counts sent requests for the life of the view; detach does not reset it.
     */
    public int askGiftTipCount;
    /**
     * Guards showIfAutoLinked so it acts once; only onDetachedFromWindow clears it.
     */
    public boolean autoLinked;

    // Bit 2 of the mask drops the attribute set; the default style is always 0.
    public GiftInviteSendCardView(Context context, AttributeSet attrs, int defaultsMask) {
        // Worked masks: the two-argument constructor passes 4, and 4 & 2 == 0 keeps attrs; the
        // one-argument constructor passes 6, and 6 & 2 == 2 drops them.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.view_gift_invite_send_card_view, this);
        this.binding = GiftInviteSendCardBinding.bind(this);
        this.askGiftEnableRunnable = () -> enableAskGift(this);
        // Only showIfAutoLinked makes the card visible.
        setVisibility(View.GONE);
        ViewUtils.setOnClick(this.binding.askGiftButton, () -> onAskGiftClicked(this));
    }

    /**
     * Clicks on a disabled button do nothing. The cooldown starts before the target check, so the
     * button is disabled for the full cooldown even when no request is sent.
     */
    public static final Unit onAskGiftClicked(GiftInviteSendCardView cardView) {
        Runnable enableRunnable = cardView.askGiftEnableRunnable;
        if (cardView.binding.askGiftButton.isEnabled()) {
            cardView.setAskGiftEnabled(false);
            // Replaces any pending re-enable, for example a still-running show delay, with this
            // cooldown.
            cardView.removeCallbacks(enableRunnable);
            cardView.postDelayed(enableRunnable, cardView.getAskGiftClickCooldownMs());
            long targetUid = cardView.getGiftRequestTargetUid();
            // A uid of 0 means mic 0 is empty, has no account, or its account is not a number.
            if (targetUid > 0) {
                IMNetEaseManager.get().sendGiftRequestMsg(targetUid, cardView.getGiftRequestTargetNick());
                // Incremented before logging, so the first sent request reports tips_index 1.
                cardView.askGiftTipCount++;
                Bundle bundle = new Bundle();
                bundle.putInt("tips_index", cardView.askGiftTipCount);
                FirebaseStatisticManager.onFirebaseEvent("call_gift_guide_invite_click", bundle);
            }
        }
        return Unit.INSTANCE;
    }

    private final long getAskGiftClickCooldownMs() {
        AskGiftConfig askGiftConfig = getAskGiftConfig();
        // Converts seconds to milliseconds; with no config this is 15 * 1000 = 15000 ms.
        return (askGiftConfig != null ? askGiftConfig.getAskGiftCooldownSeconds() : 15) * 1000L;
    }

    private final AskGiftConfig getAskGiftConfig() {
        ArrayMap cache = CacheHolder.cache;
        IUserCore iUserCore = (IUserCore) ServiceLocator.get(IUserCore.class);
        // Null when IUserCore is not registered or no login config exists; both cases fall back to
        // the defaults.
        UserConfigure loginUserConfig = iUserCore != null ? iUserCore.getLoginUserConfig() : null;
        if (loginUserConfig != null) {
            return loginUserConfig.getAskGiftConfig();
        }
        return null;
    }

    private final long getAskGiftEnableDelayMs() {
        AskGiftConfig askGiftConfig = getAskGiftConfig();
        // With no config this is 10 * 1000 = 10000 ms before the button becomes clickable.
        return (askGiftConfig != null ? askGiftConfig.getAskGiftClickableSeconds() : 10) * 1000L;
    }

    private final IMChatRoomMember getGiftRequestTargetMember() {
        RoomQueueInfo roomQueueMemberInfoByMicPosition = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        if (roomQueueMemberInfoByMicPosition != null) {
            return roomQueueMemberInfoByMicPosition.getChatRoomMember();
        }
        return null;
    }

    private final String getGiftRequestTargetNick() {
        String nick;
        IMChatRoomMember giftRequestTargetMember = getGiftRequestTargetMember();
        return (giftRequestTargetMember == null || (nick = giftRequestTargetMember.getNick()) == null) ? "" : nick;
    }

    private final long getGiftRequestTargetUid() {
        String account;
        Long parsedUid;
        IMChatRoomMember giftRequestTargetMember = getGiftRequestTargetMember();
        // toLongOrNull yields null for non-numeric or out-of-range text, so "12345" gives 12345
        // and "abc" gives 0.
        return (giftRequestTargetMember == null || (account = giftRequestTargetMember.getAccount()) == null || (parsedUid = StringsKt.toLongOrNull(account)) == null) ? 0L : parsedUid.longValue();
    }

    public static final void enableAskGift(GiftInviteSendCardView cardView) {
        cardView.setAskGiftEnabled(true);
    }

    private final void setAskGiftEnabled(boolean enabled) {
        this.binding.askGiftButton.setEnabled(enabled);
    }

    public final void showIfAutoLinked() {
        // Acts only in auto-link rooms, and only on the first call since the last detach.
        if (AvRoomDataManager.get().isAutoLink() && !this.autoLinked) {
            this.autoLinked = true;
            if (getVisibility() != View.VISIBLE) {
                // Stops a running animation so it cannot overwrite the start values set below.
                animate().cancel();
                // Slide in from the view's own width, or 260px before it has been measured.
                int width = getWidth();
                if (width <= 0) {
                    width = getMeasuredWidth();
                }
                float hiddenTranslationX = width > 0 ? width : 260.0f;
                Context context = getContext();
                // In left-to-right layouts the offset is negated, so the card enters from the
                // left; a width of 300 gives -300. In RTL it stays +300 and the card enters from
                // the right.
                if (!ScreenUtils.isRtl(context)) {
                    hiddenTranslationX = -hiddenTranslationX;
                }
                setVisibility(View.VISIBLE);
                // Sets zero alpha and the offset before starting, so the 220 ms animation runs
                // from hidden to resting.
                setAlpha(0.0f);
                setTranslationX(hiddenTranslationX);
                animate().translationX(0.0f).alpha(1.0f).setDuration(220L).start();
            }
            // Runs even when the card was already visible, so each accepted call restarts the
            // enable delay.
            setAskGiftEnabled(false);
            removeCallbacks(this.askGiftEnableRunnable);
            postDelayed(this.askGiftEnableRunnable, getAskGiftEnableDelayMs());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the runnable from firing after detach. Visibility is not reset, so after reattach
        // a card that is still visible skips the slide-in but restarts the delay.
        animate().cancel();
        removeCallbacks(this.askGiftEnableRunnable);
        this.autoLinked = false;
        super.onDetachedFromWindow();
    }

    public GiftInviteSendCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public GiftInviteSendCardView(Context context) {
        this(context, null, 6);
    }
}
