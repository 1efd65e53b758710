/*
 * Plays a mission-update SVGA animation and hides the view when it finishes. The constructor sets
 * the player to clear itself on stop and on detach, and installs a finish callback that sets GONE.
 * setupRoomMissionUpdateView(true) shows the view and decodes an asset named by getLocalAssertSvga
 * into this view. setupRoomMissionUpdateView(false) hides it and runs the same teardown as
 * detaching.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.manager.svg.SVGADecodeCallbackImplKt;
import com.pelridor.xchat_core.manager.svg.SVGADecodeWrapperKt;

import unnamed.StringFormatUtils;
import kotlin.Unit;

public final class RoomMissionUpdateView extends SVGAImageView {


    public RoomMissionUpdateView(Context context) {
        this(context, null);
    }

    public RoomMissionUpdateView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // bit 2 of defaultMask means the attributes were left out
    public RoomMissionUpdateView(Context context,
            AttributeSet attrs,
            int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);

        // These player settings free the decoded frames when the view is detached or playback
        // stops.
        setClearsAfterDetached(true);
        setClearsAfterStop(true);
        // Once played through, the mission update hides.
        SVGADecodeCallbackImplKt.setCallback(this, callback -> {
            callback.setOnFinished(() -> {
                setVisibility(GONE);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private final String getLocalAssertSvga() {
        return null;
    }

    @Override
    public final void onDetachedFromWindow() {
        // The same teardown sequence as the false branch of setupRoomMissionUpdateView runs here,
        // before super detaches.
        a();
        l();
        clearAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * true shows the view and starts decoding, false hides it and tears playback down.
     */
    public final void setupRoomMissionUpdateView(boolean flag) {
        if (flag) {
            String svga = getLocalAssertSvga();
            // With no asset name nothing is shown or decoded, and the view keeps its current
            // visibility.
            if (StringFormatUtils.isEmpty(svga)) {
                return;
            }
            // The view becomes visible before decoding completes, so it shows its previous content
            // until setVideoItem runs.
            setVisibility(VISIBLE);
            SVGADecodeWrapperKt.decodeFromAssets(wrapper -> {
                wrapper.setAssetsName(svga);
                // The decoded animation plays in this view; a decode error leaves it as it is.
                wrapper.onComplete(videoItem -> {
                    setVideoItem(videoItem);
                    startAnimation();
                    return Unit.INSTANCE;
                });
                wrapper.onError(errMsg -> Unit.INSTANCE);
                return Unit.INSTANCE;
            });
        } else {
            setVisibility(GONE);
            a();
            l();
            clearAnimation();
        }
    }
}
