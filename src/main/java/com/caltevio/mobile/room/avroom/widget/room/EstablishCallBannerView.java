/*
 * Plays queued call banners one at a time: each slides in from the screen edge, holds, then slides
 * out. Calls arrive as chat room events while the view is attached and are added to a FIFO queue
 * through setupEstablishCallBannerView. showNext takes the head only when nothing is showing.
 * showBanner inflates one of two layouts, fills the text and both avatars, and starts the
 * animation. The animation's end handler resets state and calls showNext again. When the room
 * reports a cleared screen, the queue is dropped and the banner hidden.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.EstablishCallInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.LinkedList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import unnamed.AvatarContentBinding;
import unnamed.AvatarPairViewBinding;
import io.reactivex.processors.FlowableProcessor;
import unnamed.ScreenMetricsUtil;
import unnamed.ScreenUtils;
import unnamed.GlideImageLoader;
import unnamed.ActivityUtils;
import unnamed.ViewUtils;

public final class EstablishCallBannerView extends ConstraintLayout {
    /**
     * Call on screen. showNext sets it and showBanner reads it; it is cleared when the animation
     * ends or on a clear-screen event.
     */
    public EstablishCallInfo currentCall;
    /**
     * At most one of the two bindings is non-null, matching the layout showBanner inflated, so
     * every setter checks both.
     */
    public AvatarContentBinding normalBinding;
    public AvatarPairViewBinding glitzBinding;
    /** 是否正在显示 */
    public boolean showing;
    public LambdaSubscriber chatRoomEventSubscription;
    /**
     * Running animation set, kept so cancelBannerAnimator can stop it on detach or on a
     * clear-screen event.
     */
    private AnimatorSet bannerAnimator;
    public EstablishCallBannerView(Context context) {
        this(context, null);
    }

    public EstablishCallBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    // defStyleAttr 的第 2 位置位时 attrs 取默认值 null
    public EstablishCallBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, DEFAULT_STYLE);
        // The lazy values are created on first use without locking (NONE mode), so they must be
        // first read from a single thread.
        queue = LazyKt.lazy(LazyThreadSafetyMode.NONE, LinkedList::new);
        screenWidth = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
        isRtl = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenUtils.isRtlLayout(context));
    }

    public final void showNext() {
        // Keeps a single banner on screen; the next one is started from the end handler of the
        // current animation.
        if (showing || getQueue().isEmpty()) {
            return;
        }

        // Takes the head of the queue, so calls play in arrival order.
        currentCall = getQueue().get(0);
        getQueue().remove(0);
        try {
            Context context = getContext();
            if (context != null) {
                if (context instanceof FragmentActivity) {
                    // When isActivityAlive reports false, the dequeued call is dropped unseen and
                    // showing stays false, so a later arrival can still start.
                    if (!ActivityUtils.isActivityAlive((FragmentActivity) getContext())) {
                        return;
                    }
                }
                showBanner();
            }
        } catch (Exception e) {
            // Errors while building the banner are reported to the Bugly crash reporter and
            // swallowed, so the room keeps running.
            CrashReport.postCatchedException(e);
        }
    }

    public final void showBanner() {
        EstablishCallInfo messageInfo = currentCall;
        if (messageInfo != null) {
            // Set before the views are built, so calls arriving meanwhile only queue.
            showing = true;
            // getPackageTime selects the layout: true inflates the glitz layout, false the normal
            // one.
            boolean glitz = messageInfo.getPackageTime();
            // Clears the previous banner's children and bindings, so only the newly inflated
            // layout is bound.
            removeAllViews();
            normalBinding = null;
            glitzBinding = null;
            if (glitz) {
                if (glitz) {
                    LayoutInflater.from(getContext()).inflate(R.layout.view_establish_call_banner_glitz, this);
                    glitzBinding = AvatarPairViewBinding.bind(this);
                }
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.view_establish_call_banner, this);
                normalBinding = AvatarContentBinding.bind(this);
            }
            setContent(messageInfo);
            setManAvatar(messageInfo.getHostAvatar());
            setFemaleAvatar(messageInfo.getCallAvatar());
            // Android also calls onAnimationEnd after a set is cancelled, so this runs on cancel
            // too. Both cancel paths clear the queue first, so showNext then finds nothing to
            // play.
            final kotlin.jvm.functions.Function0<kotlin.Unit> endAction = () -> {
                currentCall = null;
                showing = false;
                clearAnimation();
                showNext();
                return kotlin.Unit.INSTANCE;
            };
            final float startX;
            // Example in left-to-right with a 1080 px screen: the banner starts at +1080 (off the
            // right edge), rests at 0, and leaves to -1080. In right-to-left the signs flip.
            if (isRtlScreen()) {
                startX = -(float) getScreenWidth();
            } else {
                startX = getScreenWidth();
            }
            final float endX;
            if (isRtlScreen()) {
                endX = getScreenWidth();
            } else {
                endX = -(float) getScreenWidth();
            }
            setTranslationX(startX);
            setVisibility(View.VISIBLE);
            final ObjectAnimator in = ObjectAnimator.ofFloat(this, "translationX", new float[]{startX, 0f});
            in.setDuration(500);
            in.setInterpolator(new AccelerateDecelerateInterpolator());
            final ObjectAnimator center = ObjectAnimator.ofFloat(this, "translationX", new float[]{0f, 0f});
            center.setDuration(4000);
            center.setInterpolator(new LinearInterpolator());
            final ObjectAnimator out = ObjectAnimator.ofFloat(this, "translationX", new float[]{0f, endX});
            out.setDuration(500);
            out.setInterpolator(new AccelerateDecelerateInterpolator());
            final AnimatorSet set = new AnimatorSet();
            // Chains slide-in (500 ms), hold at 0 (4000 ms) and slide-out (500 ms), so each banner
            // takes 5 s.
            set.play(out).after(center);
            set.play(center).after(in);
            set.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    endAction.invoke();
                }
            });
            bannerAnimator = set;
            set.start();
        } else {
            showing = false;
        }
    }

    /**
     * Entry point for each new call: queues it and starts it at once only if no banner is playing.
     */
    public final void setupEstablishCallBannerView(EstablishCallInfo messageInfo) {
        getQueue().add(messageInfo);
        showNext();
    }

    public final void setContent(EstablishCallInfo msg) {
        String hostName = msg.getHostName();
        String callName = msg.getCallName();
        // Null names become empty strings before they are placed into the HTML string resource.
        String content = ViewUtils.getString(R.string.nickname_started_private_chat_html, hostName == null ? "" : hostName, callName != null ? callName : "");
        if (normalBinding != null) {
            normalBinding.content.setHtmlText(content);
        }
        if (glitzBinding != null) {
            glitzBinding.content.setHtmlText(content);
        }
    }

    public final void setManAvatar(String manAvatar) {
        if (normalBinding != null) {
            // Loads only into the bound layout; before showBanner binds one, both bindings are
            // null and nothing loads.
            GlideImageLoader.loadImageWithDefaults(normalBinding.manAvatar, manAvatar, false, 0, 6);
        }
        if (glitzBinding != null) {
            GlideImageLoader.loadImageWithDefaults(glitzBinding.avatarMan, manAvatar, false, 0, 6);
        }
    }

    public final void setFemaleAvatar(String femaleAvatar) {
        if (normalBinding != null) {
            GlideImageLoader.loadImageWithDefaults(normalBinding.femaleAvatar, femaleAvatar, false, 0, 6);
        }
        if (glitzBinding != null) {
            GlideImageLoader.loadImageWithDefaults(glitzBinding.avatarFemale, femaleAvatar, false, 0, 6);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        FlowableProcessor<RoomEvent> observable = IMNetEaseManager.get().getChatRoomEventObservable();
        // Subscribes on every attach; detach disposes the subscription and nulls it.
        this.chatRoomEventSubscription = (LambdaSubscriber) observable.subscribe(event -> handleRoomEvent(this, event));
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Disposable subscription = this.chatRoomEventSubscription;
        if (subscription != null) {
            if (subscription.isDisposed()) {
                subscription = null;
            }

            if (subscription != null) {
                subscription.dispose();
            }
        }

        this.chatRoomEventSubscription = null;
        // Drops pending calls, stops the running set and releases the bindings, so a reattached
        // view starts empty.
        clearAnimation();
        this.getQueue().clear();
        clearAnimation();
        cancelBannerAnimator();
        this.normalBinding = null;
        this.glitzBinding = null;
    }



    public static final int DEFAULT_STYLE = 0;
    public final Lazy queue;
    public final Lazy screenWidth;
    public final Lazy isRtl;

    private LinkedList<EstablishCallInfo> getQueue() {
        return (LinkedList<EstablishCallInfo>) queue.getValue();
    }

    private int getScreenWidth() {
        return ((Number) screenWidth.getValue()).intValue();
    }

    private boolean isRtlScreen() {
        return (Boolean) isRtl.getValue();
    }

    private void cancelBannerAnimator() {
        AnimatorSet running = bannerAnimator;
        bannerAnimator = null;
        if (running != null) {
            running.cancel();
        }
    }


    public static final kotlin.Unit handleRoomEvent(final EstablishCallBannerView view, RoomEvent msg) {
        // When isNotClearScreen returns false, any event, of whatever type, hides the view and
        // resets it, dropping queued calls too.
        if (!AvRoomDataManager.get().isNotClearScreen()) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
            view.currentCall = null;
            view.showing = false;
            view.getQueue().clear();
            view.cancelBannerAnimator();
        } else if (msg != null) {
            EstablishCallInfo t = null;
            // Only event 161 is turned into a banner; other events are ignored.
            if (msg.getEvent() != 161) {
                msg = null;
            }

            if (msg != null) {
                t = msg.getEstablishCallInfo();
                if (t != null) {
                    view.setupEstablishCallBannerView(t);
                }
            }
        }

        return Unit.INSTANCE;
    }


}
