/*
 * Plays a one-shot SVGA animation for combo milestones of single gifts in video rooms.
 * onReceiveGiftMsg filters incoming gifts and appends qualifying ones to a FIFO queue;
 * playNextGift takes the head, picks an asset name by combo count and loads it through
 * SvgaRemoteAssetManager. The isPlaying flag allows one animation at a time: it is raised before
 * loading and cleared by reset, which runs when the animation finishes or loading fails and then
 * starts the next queued gift. Detaching unregisters the view, drops the queue and resets it.
 */
package com.caltevio.mobile.room.avroom.widget.gift.threshold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.caltevio.mobile.svga.SvgaRemoteAssetManager;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.qualerix.library_utils.log.LogUtil;

import java.util.LinkedList;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import unnamed.CacheHolder;
import unnamed.CollectionUtils;
import unnamed.CoreEvent;
import kotlin.Lazy;
import unnamed.SvgaAnimationCallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class GiftThresholdView extends SVGAImageView {
    /**
     * Created on first use with LazyThreadSafetyMode.NONE, so the queue gets no protection against
     * access from several threads.
     */
    public final Lazy giftQueue = LazyKt.lazy(LazyThreadSafetyMode.NONE, LinkedList::new);
    /**
     * True from the moment an asset load starts until reset; while true, playNextGift does nothing
     * and new gifts wait in the queue.
     */
    public boolean isPlaying;
    private final SVGACallback finishCallback;
    public static final int INITIAL_FLAG;

    static {
        INITIAL_FLAG = 0;
    }

    private final LinkedList<GiftReceiveInfo> getGifts() {
        return (LinkedList) giftQueue.getValue();
    }

    @Override
    public final void onAttachedToWindow() {
        CacheHolder.register(this);
        // The callback is set again here because onDetachedFromWindow clears it, so a re-attached
        // view still hears onFinished.
        setCallback(finishCallback);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        CacheHolder.unregister(this);
        setCallback(null);
        // The queue is emptied before reset, so reset finds nothing to play and the detached view
        // stays idle.
        getGifts().clear();
        reset();
        super.onDetachedFromWindow();
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public final void onReceiveGiftMsg(GiftReceiveInfo giftInfo) {
        // Gifts marked to show no effect are dropped at once; a null gift passes this check and is
        // ignored by the next one.
        if (giftInfo != null && !giftInfo.showGiftEffect()) {
            return;
        }
        if (giftInfo != null) {
            // A gift qualifies only in a video live or multi-video room, with a gift count of
            // exactly 1 and a combo count of 10, 66, 99, 188, 520 or 1314; for example one gift at
            // combo 66 in a video live room is queued, while the same combo with getGiftNum 2 is
            // dropped.
            if (!AvRoomDataManager.get().isVideoLiveRoom() && !AvRoomDataManager.get().isMultiVideoRoom() || giftInfo.getGiftNum() != 1 || giftInfo.getComboFrequencyCount() != 10 && giftInfo.getComboFrequencyCount() != 66 && giftInfo.getComboFrequencyCount() != 99 && giftInfo.getComboFrequencyCount() != 188 && giftInfo.getComboFrequencyCount() != 520 && giftInfo.getComboFrequencyCount() != 1314) {
                giftInfo = null;
            }
            if (giftInfo != null) {
                LinkedList<GiftReceiveInfo> gifts = getGifts();
                giftInfo.setRoomId("");
                gifts.add(giftInfo);
                // Errors from starting playback are printed and swallowed, so they do not escape
                // this handler.
                try {
                    playNextGift();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void playNextGift() {
        // While an animation runs the gift stays queued; reset calls this again once the view is
        // free.
        if (!isPlaying && !getGifts().isEmpty()) {
            GiftReceiveInfo info = getGifts().pollFirst();
            if (info != null) {
                String assetName;
                // Each supported combo count maps to its own asset, e.g. 188 gives
                // "gift_188.svga"; any other count falls through to an empty name.
                long comboFrequencyCount = info.getComboFrequencyCount();
                if (comboFrequencyCount == 10) {
                    assetName = "gift_10.svga";
                } else {
                    if (comboFrequencyCount == 66) {
                        assetName = "gift_66.svga";
                    } else {
                        if (comboFrequencyCount == 99) {
                            assetName = "gift_99.svga";
                        } else {
                            if (comboFrequencyCount == 188) {
                                assetName = "gift_188.svga";
                            } else {
                                if (comboFrequencyCount == 520) {
                                    assetName = "gift_520.svga";
                                } else {
                                    if (comboFrequencyCount == 1314) {
                                        assetName = "gift_1314.svga";
                                    } else {
                                        assetName = "";
                                    }
                                }
                            }
                        }
                    }
                }
                // An empty name becomes null so the no-asset case shares one check; that gift has
                // already been polled, so it is dropped with isPlaying left false.
                if (assetName.length() <= 0) {
                    assetName = null;
                }
                if (assetName != null) {
                    // The combo's animation plays on this view; one that can't be had lets the next gift come.
                    isPlaying = true;
                    SvgaRemoteAssetManager.loadSvga(assetName, new SvgaAnimationCallback() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // The view is made visible only once the entity is ready, since reset
                            // leaves it GONE between gifts.
                            setVisibility(VISIBLE);
                            setImageDrawable(new SVGADrawable(videoItem));
                            startAnimation();
                        }

                        @Override
                        public void onError() {
                            // A failed load also goes through reset, which clears isPlaying, hides
                            // the view and moves on to any queued gift.
                            reset();
                        }
                    });
                    return;
                }
                isPlaying = false;

            } else {
                isPlaying = false;
            }
        }
    }

    public final void reset() {
        // Runs on finish, on load error and on detach; isPlaying is cleared before the queue check
        // so the following playNextGift call is not blocked.
        l();
        clearAnimation();
        isPlaying = false;
        // The view is hidden between animations.
        setVisibility(View.GONE);
        if (CollectionUtils.isNotEmpty(getGifts())) {
            playNextGift();
        }
    }

    public GiftThresholdView(Context context, AttributeSet attrs, int defStyle) {

        // bit 2 set means attrs was left out by the caller
        super(context, (defStyle & 2) != 0 ? null : attrs, 0);
        setClearsAfterStop(true);
        setCallback(finishCallback = new SVGACallback() {
            @Override
            public void onPause() {
                LogUtil.d("SVGACallbackListener", "onPause");
            }

            // A finished gift animation resets the view for the next one.
            @Override
            public void onFinished() {
                reset();
            }

            @Override
            public void onRepeat() {
                LogUtil.d("SVGACallbackListener", "onRepeat");
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        // One loop per gift, so onFinished, and with it reset, fires after a single play.
        setLoops(1);
    }

    public GiftThresholdView(Context context, AttributeSet attrs) {
        // Flag 4 has bit 2 clear, so attrs is passed on to the superclass.
        this(context, attrs, 4);
    }

    public GiftThresholdView(Context context) {
        // Flag 6 has bit 2 set, so attrs is replaced by null at the super call.
        this(context, (AttributeSet) null, 6);
    }

}
