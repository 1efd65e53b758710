/*
 * Adapts two VideoSourceViewHandler callbacks to one Function1: kind 0 casts its argument to a
 * Bundle and calls onVideoMuteChanged, and any other kind casts it to an Integer and calls
 * onCameraChanged, both passing the stored handler. An argument of the other type throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler;

import kotlin.jvm.functions.Function1;

public final class VideoSourceFunction implements Function1 {
    public final VideoSourceViewHandler handler;
    public final int kind;

    public VideoSourceFunction(VideoSourceViewHandler videoSourceViewHandler, int i) {
        this.kind = i;
        this.handler = videoSourceViewHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        VideoSourceViewHandler videoSourceViewHandler = this.handler;
        switch (i) {
            case 0:
                return VideoSourceViewHandler.onVideoMuteChanged(videoSourceViewHandler, (Bundle) obj);
            default:
                return VideoSourceViewHandler.onCameraChanged(videoSourceViewHandler, (Integer) obj);
        }
    }
}
