/*
 * Shows an entry banner for members who join the room and hands their car entrance effects to a
 * listener, taking entries one at a time from the queue held by AvRoomDataManager.
 * showNextComingMsg removes the next entry, fills the banner through setupComingMsgView and
 * addWearIcons into one shared SpannableStringBuilder, and starts a lazily built translationX
 * animator. When that animator ends it clears the showing flag and calls showNextComingMsg again,
 * so queued banners play one after another, and then asks the optional GameRewardNotifyView for
 * its next reward. Detaching cancels the animator, drops the listener and unbinds the layout.
 */
package com.caltevio.mobile.room.avroom.widget.enter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.bean.VipDetailInfo;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.pelridor.erban.databinding.LayoutWidgetComingMsgBinding;
import unnamed.ComingMsgListener;
import unnamed.DataBinderUtil;
import unnamed.ColorUtils;
import unnamed.LevelBadgeSpan;
import unnamed.CollectionUtils;
import unnamed.ScreenMetricsUtil;

public final class ComingMsgView extends FrameLayout {

    /**
     * Passed to setLayoutDirection in the constructor; 0 equals View.LAYOUT_DIRECTION_LTR, so the
     * banner lays out left to right in every locale.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set to null on detach, which is why every use below checks it for null first.
     */
    public LayoutWidgetComingMsgBinding binding;

    /**
     * True from the start of a banner until the animator ends; while it is true, showNextComingMsg
     * takes nothing from the queue.
     */
    public boolean showing;

    /**
     * Receives car effects; it is nulled on detach, and a null listener means car effects are
     * skipped.
     */
    public ComingMsgListener svgaListener;

    /**
     * Optional; while it reports showing, no entry is taken, and after each banner its
     * showNextReward is called.
     */
    public GameRewardNotifyView gameRewardNotifyView;

    /**
     * Badge width and height for level entries, 18dp in pixels, computed on first use.
     */
    public final Lazy imgLevelWidthLazy;

    /**
     * Badge width and height for VIP entries, 25dp in pixels.
     */
    public final Lazy imgVipWidthLazy;

    /**
     * Screen width in pixels, the animator's start position just past the right edge.
     */
    public final Lazy screenWidthLazy;

    /**
     * One builder reused for every banner; each fill clears it before appending badges and text.
     */
    public final Lazy builderLazy;

    /**
     * Built on first start by createObjectAnimator and reused for every later banner.
     */
    public final Lazy objectAnimatorLazy;

    /**
     * Takes the next queued entry only when no banner is showing and gameRewardNotifyView is
     * not showing, so the two never overlap. The entry is removed from the queue
     * even when no banner is shown for it.
     */
    public final void showNextComingMsg() {
        // Stays null unless a car effect was handed to the listener or the entry has no car at
        // all.
        Unit unit = null;
        RoomMemberComeInfo unsafeLazyImpl;
        if (this.showing) {
            LogUtil.d("ComingMsgView", "isShowing : " + this.showing);
        } else {
            GameRewardNotifyView gameRewardNotifyView = this.gameRewardNotifyView;
            if (gameRewardNotifyView == null || !gameRewardNotifyView.getShowing()) {
                unsafeLazyImpl = AvRoomDataManager.get().getAndRemoveFirstMemberComeInfo();
                if (unsafeLazyImpl != null) {
                    // An entry that is neither VIP nor level, or arrives while the screen is
                    // cleared, gets no banner but is still removed and its car is still
                    // considered.
                    if (AvRoomDataManager.get().isNotClearScreen() && (unsafeLazyImpl.isVipState() || unsafeLazyImpl.isLevelState())) {
                        this.showing = true;
                        setupComingMsgView(unsafeLazyImpl);
                        getObjectAnimator().start();
                    }
                    LogUtil.d("ComingMsgView", unsafeLazyImpl.toString());
                    String carVideoUrl = unsafeLazyImpl.getCarVideoUrl();
                    // A video car takes priority over an image car; playCarEffect gets type 1 for
                    // video and 0 for image.
                    if (carVideoUrl != null && carVideoUrl.length() != 0) {
                        ComingMsgListener comingMsgListener = this.svgaListener;
                        if (comingMsgListener != null) {
                            // Before fifteen seconds in the room the listener is dropped unless
                            // isOwner is true for the entrant's account. Example: image car,
                            // joined 5 s ago, not owner, no banner, so unit stays null, showing is
                            // false and the method ends at the reset without taking another entry.
                            if (!AvRoomDataManager.get().isEnterRoomMoreThanFifteenSecond() && !AvRoomDataManager.get().isOwner(unsafeLazyImpl.getAccount())) {
                                comingMsgListener = null;
                            }
                            if (comingMsgListener != null) {
                                comingMsgListener.playCarEffect(1, unsafeLazyImpl.getCarVideoUrl(), unsafeLazyImpl.getNickName(), unsafeLazyImpl.getAvatar(), unsafeLazyImpl.isCustomCar());
                                unit = Unit.INSTANCE;
                            }
                        }
                    } else {
                        String carImgUrl = unsafeLazyImpl.getCarImgUrl();
                        if (carImgUrl != null && carImgUrl.length() != 0) {
                            ComingMsgListener comingMsgListener2 = this.svgaListener;
                            if (comingMsgListener2 != null) {
                                if (!AvRoomDataManager.get().isEnterRoomMoreThanFifteenSecond() && !AvRoomDataManager.get().isOwner(unsafeLazyImpl.getAccount())) {
                                    comingMsgListener2 = null;
                                }
                                if (comingMsgListener2 != null) {
                                    comingMsgListener2.playCarEffect(0, unsafeLazyImpl.getCarImgUrl(), unsafeLazyImpl.getNickName(), unsafeLazyImpl.getAvatar(), unsafeLazyImpl.isCustomCar());
                                    unit = Unit.INSTANCE;
                                }
                            }
                        } else {
                            // No car to play, so the entry counts as handled.
                            unit = Unit.INSTANCE;
                        }
                    }
                    // A car effect that could not be handed to the listener falls through to the reset below,
                    // unless a banner was started for this entry
                    if (unit != null || this.showing) {
                        return;
                    }
                }
                // Also reached when the queue is empty, or when an entry's car could not be played
                // and no banner was started for it.
                this.showing = false;
                LogUtil.d("ComingMsgView", "dealUserComingMsg : error");
            } else {
                LogUtil.d("ComingMsgView", " gameRewardNotifyView isRunning");
            }
        }
    }

    // Slides the banner from the right screen edge until it has fully left on the left side
    public static final ObjectAnimator createObjectAnimator(ComingMsgView view, Context context) {
        // Runs from the screen width, just off the right edge, to minus the banner width, so the
        // whole banner ends past the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                new float[]{view.getScreenWidth(),
                -(float) context.getResources().getDimensionPixelOffset(R.dimen.layout_come_msg_width)});
        // The banner runs in over the first fifth, holds near the middle, and runs out over the
        // last fifth.
        animator.setInterpolator(input -> input < 0.2f ? input * 2f : input > 0.8f ? 0.6f + (input - 0.8f) * 2f : 0.4f + (input - 0.2f) / 3f);
        // Over 4000 ms the banner covers 40% of the path in the first 800 ms, only 40% to 60% in
        // the middle 2400 ms, and the last 40% in the final 800 ms.
        animator.setDuration(4000L);
        // Keeps the end listener below as the only listener on this animator.
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The banner is done: the next queued entry may show, else a waiting game reward.
                view.showing = false;
                // Must follow the reset of showing, or showNextComingMsg would see a banner still
                // running and return.
                view.showNextComingMsg();
                if (view.gameRewardNotifyView != null) {
                    view.gameRewardNotifyView.showNextReward();
                }
            }
        });
        return animator;
    }

    private final ObjectAnimator getObjectAnimator() {
        return (ObjectAnimator) this.objectAnimatorLazy.getValue();
    }

    /**
     * Fills the banner for a VIP or level entry; when both flags are set the VIP layout wins. VIP
     * shows msgContainer with badges and text in msgContent and an icon by grade; level shows
     * msgLayout with badges and text in msgUserName and the level in msgLevel.
     */
    private final void setupComingMsgView(final RoomMemberComeInfo roomMemberComeInfo) {
        LayoutWidgetComingMsgBinding comingMsgBinding;
        View constraintLayout;
        AppCompatImageView appCompatImageView;
        View constraintLayout2;
        View constraintLayout3;
        View constraintLayout4;
        AppCompatTextView appCompatTextView;
        AppCompatTextView appCompatTextView2;
        TextView appCompatTextView3;
        TextView appCompatTextView4;
        TextView appCompatTextView5;
        if (roomMemberComeInfo.isVipState()) {
            get_builder().clear();
            LayoutWidgetComingMsgBinding comingMsgBinding2 = this.binding;
            if (!(comingMsgBinding2 == null || (constraintLayout2 = comingMsgBinding2.msgLayout) == null)) {
                constraintLayout2.setVisibility(View.GONE);
            }
            LayoutWidgetComingMsgBinding comingMsgBinding3 = this.binding;
            if (!(comingMsgBinding3 == null || (constraintLayout = comingMsgBinding3.msgContainer) == null)) {
                constraintLayout.setVisibility(View.VISIBLE);
            }
            List<String> wear = roomMemberComeInfo.getWear();
            LayoutWidgetComingMsgBinding comingMsgBinding4 = this.binding;
            if (comingMsgBinding4 != null) {
                appCompatTextView = comingMsgBinding4.msgContent;
            } else {
                appCompatTextView = null;
            }
            addWearIcons(wear, true, appCompatTextView);
            VipDetailInfo vip = roomMemberComeInfo.getVip();
            LayoutWidgetComingMsgBinding comingMsgBinding5 = this.binding;
            if (!(comingMsgBinding5 == null || (appCompatImageView = comingMsgBinding5.msgVipIcon) == null)) {
                // A missing VIP detail counts as grade 0, which getVipIcon maps to resource 0.
                appCompatImageView.setImageResource(getVipIcon(vip != null ? vip.getVipGrade() : 0));
            }
        } else if (roomMemberComeInfo.isLevelState()) {
            get_builder().clear();
            LayoutWidgetComingMsgBinding comingMsgBinding6 = this.binding;
            if (!(comingMsgBinding6 == null || (constraintLayout4 = comingMsgBinding6.msgContainer) == null)) {
                constraintLayout4.setVisibility(View.GONE);
            }
            LayoutWidgetComingMsgBinding comingMsgBinding7 = this.binding;
            if (!(comingMsgBinding7 == null || (constraintLayout3 = comingMsgBinding7.msgLayout) == null)) {
                constraintLayout3.setVisibility(View.VISIBLE);
            }
            List<String> wear2 = roomMemberComeInfo.getWear();
            LayoutWidgetComingMsgBinding comingMsgBinding8 = this.binding;
            if (comingMsgBinding8 != null) {
                appCompatTextView2 = comingMsgBinding8.msgUserName;
            } else {
                appCompatTextView2 = null;
            }
            addWearIcons(wear2, false, appCompatTextView2);
        }
        if (roomMemberComeInfo.isVipState() || roomMemberComeInfo.isLevelState()) {
            SpannableStringBuilder spannableStringBuilder = get_builder();
            String nickName = roomMemberComeInfo.getNickName();
            // Nickname limit is 14 characters, cut to 8 for a VIP with two or more badges.
            // Example: a 15-character name keeps its first 14, or its first 8 in that VIP case.
            int maxLength = 14;
            if (roomMemberComeInfo.isVipState() && CollectionUtils.isNotEmpty(roomMemberComeInfo.getWear()) && roomMemberComeInfo.getWear().size() >= 2) {
                maxLength = 8;
            }
            if (nickName.length() > maxLength) {
                String substring = nickName.substring(0, maxLength);
                nickName = substring;
            }
            // The trimmed nickname is formatted into the banner string resource and appended after
            // any badges.
            String entry = getContext().getString(R.string.user_enter_room_banner, nickName);
            spannableStringBuilder.append((CharSequence) entry);
            // The color span covers only the appended entry text, not the badge spans placed
            // before it.
            get_builder().setSpan(new ForegroundColorSpan(ColorUtils.getColor(getContext(), R.color.color_FFD3B6)), get_builder().length() - entry.length(), get_builder().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (roomMemberComeInfo.isVipState()) {
                LayoutWidgetComingMsgBinding comingMsgBinding9 = this.binding;
                if (!(comingMsgBinding9 == null || (appCompatTextView3 = comingMsgBinding9.msgContent) == null)) {
                    appCompatTextView3.setText(get_builder());
                }
            } else {
                LayoutWidgetComingMsgBinding comingMsgBinding10 = this.binding;
                if (!(comingMsgBinding10 == null || (appCompatTextView4 = comingMsgBinding10.msgUserName) == null)) {
                    appCompatTextView4.setText(get_builder());
                }
            }
            // Shows the level as "LV." plus the number, for example "LV.12" for level 12; both
            // returns end the same way.
            if (roomMemberComeInfo.isLevelState() && (comingMsgBinding = this.binding) != null && (appCompatTextView5 = comingMsgBinding.msgLevel) != null) {
                appCompatTextView5.setText("LV." + roomMemberComeInfo.getVideoRoomExperLevel());
                return;
            }
            return;
        }
        // Reached only when neither flag is set, which showNextComingMsg never passes in.
        LogUtil.d("ComingMsgView", "isVipState : " + roomMemberComeInfo.isVipState() + " ; isLevelState : " + roomMemberComeInfo.isLevelState());
    }

    /**
     * For each badge URL, appends a placeholder, covers it with a LevelBadgeSpan sized 25dp for
     * VIP or 18dp for level, then appends a space. With two badges the builder holds 36 characters
     * before the entry text. With a null or empty list, or a null text view, nothing is appended.
     */
    public final void addWearIcons(List<String> list, final boolean isVip, AppCompatTextView appCompatTextView) {
        if (!CollectionUtils.isEmpty(list)) {
            for (final String str : list) {
                if (appCompatTextView != null) {
                    get_builder().append((CharSequence) "medal_placeholder");
                    SpannableStringBuilder builder = get_builder();
                    LevelBadgeSpan levelBadgeSpan = new LevelBadgeSpan(appCompatTextView.getContext(), str, appCompatTextView);
                    levelBadgeSpan.fixedWidth = isVip ? getImgVipWidth() : getImgLevelWidth();
                    levelBadgeSpan.fixedHeight = isVip ? getImgVipWidth() : getImgLevelWidth();
                    // 17 is the length of the placeholder text the badge replaces
                    builder.setSpan(levelBadgeSpan, get_builder().length() - 17, get_builder().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    get_builder().append((CharSequence) " ");
                }
            }
        }
    }

    private final SpannableStringBuilder get_builder() {
        return (SpannableStringBuilder) this.builderLazy.getValue();
    }

    private final int getImgLevelWidth() {
        return ((Number) this.imgLevelWidthLazy.getValue()).intValue();
    }

    private final int getImgVipWidth() {
        return ((Number) this.imgVipWidthLazy.getValue()).intValue();
    }

    private final int getScreenWidth() {
        return ((Number) this.screenWidthLazy.getValue()).intValue();
    }

    /**
     * Maps VIP grades 1 to 5 to their banner icons; any other grade returns 0.
     */
    private final int getVipIcon(int vipGrade) {
        switch (vipGrade) {
            case 1:
                return R.mipmap.ic_noble_banner_enter_first;
            case 2:
                return R.mipmap.ic_noble_banner_enter_second;
            case 3:
                return R.mipmap.ic_noble_banner_enter_third;
            case 4:
                return R.mipmap.ic_noble_banner_enter_fourth;
            case 5:
                return R.mipmap.ic_noble_banner_enter_fifth;
            default:
                return 0;
        }
    }

    /**
     * Lets outside code mark the banner busy or free, which decides whether showNextComingMsg
     * takes an entry.
     */
    public final void setShowing(boolean showing) {
        this.showing = showing;
    }

    public final void setSvgaListener(ComingMsgListener comingMsgListener) {
        this.svgaListener = comingMsgListener;
    }

    @Override
    public final void onDetachedFromWindow() {
        AppCompatImageView appCompatImageView;
        TextView appCompatTextView;
        // Listeners are removed before cancel because cancel on a running animator fires
        // onAnimationEnd, which would take the next queued entry for a detached view.
        getObjectAnimator().removeAllListeners();
        getObjectAnimator().cancel();
        this.svgaListener = null;
        LayoutWidgetComingMsgBinding comingMsgBinding = this.binding;
        if (comingMsgBinding != null && (appCompatImageView = comingMsgBinding.msgVipIcon) != null) {
            appCompatImageView.setImageDrawable(null);
        }
        LayoutWidgetComingMsgBinding comingMsgBinding2 = this.binding;
        if (!(comingMsgBinding2 == null || (appCompatTextView = comingMsgBinding2.msgUserName) == null)) {
            appCompatTextView.setText("");
        }
        // Spans and text are cleared so the badge spans and their view references are not held
        // after detach.
        get_builder().clearSpans();
        get_builder().clear();
        LayoutWidgetComingMsgBinding comingMsgBinding3 = this.binding;
        if (comingMsgBinding3 != null) {
            comingMsgBinding3.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();
    }

    public ComingMsgView(Context context) {
        // Mask 6 sets bit 2, so the three-argument constructor replaces the attributes with null.
        this(context, null, 6);
    }

    public ComingMsgView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves bit 2 clear, so the given attributes are passed on.
        this(context, attributeSet, 4);
    }

    public ComingMsgView(Context context, AttributeSet attributeSet, int defaultsMask) {
        // Bit 2 of defaultsMask drops the attribute set; the default style attribute is always 0.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
        // LazyThreadSafetyMode.NONE computes each value on first get without locking.
        this.imgLevelWidthLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.dpToPx(context, 18.0f));
        this.imgVipWidthLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.dpToPx(context, 25.0f));
        this.screenWidthLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
        this.builderLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, SpannableStringBuilder::new);
        // Inflates the banner layout and attaches it to this view as its child.
        LayoutWidgetComingMsgBinding inflate = DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.layout_widget_coming_msg, this, true);
        this.binding = inflate;
        TextView textView = inflate.msgLevel;
        if (textView != null) {
            // Loads the level font from assets once per construction and applies it to msgLevel.
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "ACCIDENTAL_PRESIDENCYT.TTF"));
        }
        setLayoutDirection(DEFAULT_FLAG);
        // The animator is only built on its first start, when it reads the screen width and banner
        // dimension.
        this.objectAnimatorLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createObjectAnimator(this, context));
    }
}
