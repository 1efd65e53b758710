/*
 * Banner that announces master rank settlements one at a time. While the view is attached to a
 * window it listens to the chat room event stream. handleRoomEvent keeps only event 168 carrying a
 * settlement notice and appends that notice to noticeQueue. showNextNotice takes the queue head,
 * fills in the first ranked nick and avatar, and plays a slide animation. The animation's end
 * callback hides the banner, clears isShowingNotice and calls showNextNotice again, so notices
 * play in arrival order and never overlap.
 */
package com.caltevio.mobile.room.dialog.hour.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo;
import com.pelridor.xchat_core.room.bean.MasterRankNoticeInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import io.reactivex.processors.FlowableProcessor;
import unnamed.BannerSlideAnimation;
import unnamed.DataBinderUtil;
import unnamed.DensityUtils;
import unnamed.GlideImageLoader;
import unnamed.ScreenUtils;
import com.pelridor.erban.databinding.ViewAudioMasterRankBannerBinding;
import unnamed.BaseViewDataBinding;
import unnamed.ViewUtils;

public final class MasterRankBannerView extends ConstraintLayout {

    /**
     * FIFO of pending notices, created on first use. LazyThreadSafetyMode.NONE does no locking, so
     * the queue is meant to be used from a single thread.
     */
    public final Lazy noticeQueue = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new LinkedList<>());
    /**
     * Set on attach and disposed and nulled on detach, so each attachment holds one subscription.
     */
    public LambdaSubscriber chatEventSubscription;
    public ViewAudioMasterRankBannerBinding binding;
    public MasterRankNoticeInfo currentNotice;
    /**
     * True from the moment a notice starts until its animation ends; while it is set, new notices
     * only join the queue.
     */
    public boolean isShowingNotice;

    public MasterRankBannerView(Context context){ this(context, null, 6); }

    public MasterRankBannerView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 4);
    }
    /**
     * i is a flag mask, and bit value 2 set discards attributeSet. The one-argument constructor
     * passes 6 (bit 2 set, attributes dropped) and the two-argument one passes 4 (bit 2 clear,
     * attributes kept). The default style is always 0.
     */
    public MasterRankBannerView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);

        // Inflated and attached to this layout. binding becomes null after detach, which is why
        // showNextNotice checks it on every use.
        this.binding = DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.view_audio_master_rank_banner, this, true);

        // A tap on the banner opens the master rank, as the room's master rank entry does; it needs a
        // FragmentActivity's fragment manager.
        ViewUtils.setOnClick(this, () -> {
            Context viewContext = getContext();
            if (viewContext instanceof FragmentActivity) {
                new AudioMasterRankDialog().show(((FragmentActivity) viewContext).getSupportFragmentManager(), "AudioMasterRankDialog");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Filter used by the subscription: it drops everything except a non-null event of type 168
     * whose notice has settlement set. It returns Unit to fit the Kotlin-style callback.
     */
    public static final Unit handleRoomEvent(MasterRankBannerView view, RoomEvent event){
        if (event == null || event.getEvent() != 168) {
            event = null;
        }
        if (event != null) {
            MasterRankNoticeInfo notice = event.getMasterRankNoticeInfo();
            if (notice == null || !notice.getSettlement()) {
                notice = null;
            }
            if (notice != null) {
                view.setupLuckyBagBannerView(event.getMasterRankNoticeInfo());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Used both as the queue head index and as an argument to the image loader.
     */
    public static final int DEFAULT_FLAGS = 0;

    private final LinkedList<MasterRankNoticeInfo> getQueue(){
        return (LinkedList) this.noticeQueue.getValue();
    }

    /**
     * Queues the notice and starts it at once only if no other notice is playing.
     */
    private void setupLuckyBagBannerView(MasterRankNoticeInfo masterRankNoticeInfo) {
        getQueue().add(masterRankNoticeInfo);
        showNextNotice();
    }

    public final void showNextNotice(){
        MasterRankNoticeInfo notice;
        // Nothing happens while a notice is playing or the queue is empty; the end of each
        // animation calls back here to drain the rest.
        if (!this.isShowingNotice && !getQueue().isEmpty()) {
            this.currentNotice = (MasterRankNoticeInfo) getQueue().get(DEFAULT_FLAGS);
            getQueue().remove(DEFAULT_FLAGS);
            notice = this.currentNotice;
            if (notice != null) {
                this.isShowingNotice = true;
                Collection rankList = notice.getRankList();
                if (rankList != null && !rankList.isEmpty()) {
                    List<AudioMasterRankListInfo> ranks = notice.getRankList();
                    AudioMasterRankListInfo rankListInfo = ranks != null ? ranks.get(0) : null;
                    String nick;
                    // Only the first rank entry is shown; a missing entry or nick puts an empty
                    // string into the text.
                    if (rankListInfo == null || (nick = rankListInfo.getNick()) == null){
                        nick = "";
                    }
                    String str = ViewUtils.getString(R.string.master_rank_banner_content, nick);
                    ViewAudioMasterRankBannerBinding mBinding = this.binding;
                    if (mBinding != null) {
                        TextView tvDescription = mBinding.tvRankValue;
                        if (tvDescription != null) {
                            tvDescription.setText(str);
                        }
                    }

                    ViewAudioMasterRankBannerBinding bindingRef = this.binding;
                    ViewAudioMasterRankBannerBinding bindingRef1;
                    if (bindingRef != null) {
                        TextView textContent = bindingRef.tvRankValue;
                        if (textContent != null) {
                            Paint paint = textContent.getPaint();
                            if (paint != null) {
                                float textLen = paint.measureText(str);
                                bindingRef1 = this.binding;
                                // The measured text width is compared with DensityUtils.dp(247).
                                // Wider text marks tvRankValue selected, while narrower or equal
                                // text clears the selection, so one notice's state never carries
                                // over to the next.
                                if (textLen <= ((float) DensityUtils.dp(247))) {
                                    if (bindingRef1 != null) {
                                        View rankValueView = bindingRef1.tvRankValue;
                                        if (rankValueView != null) {
                                            rankValueView.setSelected(false);
                                        }
                                    }
                                } else if (bindingRef1 != null) {
                                    View rankValueView = bindingRef1.tvRankValue;
                                    if (rankValueView != null) {
                                        rankValueView.setSelected(true);
                                    }
                                }
                            }
                        }
                    }

                    String avatar = null;
                    if((bindingRef = this.binding) != null){
                        AppCompatImageView ivAvatar = bindingRef.ivFirstRank;
                        if(ivAvatar != null){
                            if(rankListInfo != null){
                                avatar = rankListInfo.getAvatar();
                            }

                            // avatar stays null when there is no first rank entry, and the loader
                            // is still called with it.
                            GlideImageLoader.loadImageWithDefaults(ivAvatar, avatar, true, DEFAULT_FLAGS, 4);
                        }
                    }

                    Context context = getContext();
                    context.getClass();
                    // The slide spans the screen width and follows the layout direction. Its start
                    // callback shows the banner, and its end callback hides the banner and moves
                    // on to the next notice.
                    Animation animation = BannerSlideAnimation.create(
                            ScreenUtils.getScreenWidth(context), ScreenUtils.isRtl(context), () -> {
                                setVisibility(View.VISIBLE);
                                return Unit.INSTANCE;
                            }, () -> {
                                setVisibility(View.GONE);
                                // Cleared before the recursive call so that showNextNotice no
                                // longer sees the banner as busy.
                                isShowingNotice = false;
                                clearAnimation();
                                showNextNotice();
                                return Unit.INSTANCE;
                            });

                    startAnimation(animation);
                    return;
                }
            }
            // Reached when the head notice is null or has no ranks; it is skipped and the next one
            // is tried, so empty notices never block the queue.
            this.isShowingNotice = false;
            showNextNotice();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Subscribes on every attach, and every event goes through handleRoomEvent.
        FlowableProcessor<RoomEvent> observable = IMNetEaseManager.get().getChatRoomEventObservable();
        this.chatEventSubscription = (LambdaSubscriber) observable.subscribe(event -> handleRoomEvent(this, event));
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only a subscription that is not already disposed gets disposed.
        Disposable disposableSubs = this.chatEventSubscription;
        if (disposableSubs != null) {
            if (disposableSubs.isDisposed()) {
                disposableSubs = null;
            }
            if (disposableSubs != null) {
                disposableSubs.dispose();
            }
        }

        this.chatEventSubscription = null;
        clearAnimation();
        // Pending notices are discarded. Unbinding and nulling the binding makes any later
        // showNextNotice call skip all view updates.
        getQueue().clear();
        ViewAudioMasterRankBannerBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            viewDataBinding.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();
    }
}
