/* Stand-in for io.agora.rtc2.video.VideoCanvas (Agora RTC 4.x): where one user's video would render. */
package io.agora.rtc2.video;

import android.view.View;

/**
 * Has only some of Agora's canvas fields; the real one also has setupMode, for instance.
 */
public class VideoCanvas {

    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public static final int RENDER_MODE_ADAPTIVE = 3;

    public View view;
    public int renderMode = RENDER_MODE_HIDDEN;
    public int uid;
    public int mirrorMode;
    public int sourceType;
    public int mediaPlayerId;

    public VideoCanvas(View view) {
        this.view = view;
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }

    public VideoCanvas(View view, int renderMode, int uid, int mirrorMode) {
        this(view, renderMode, uid);
        this.mirrorMode = mirrorMode;
    }

    @Override
    public String toString() {
        return "VideoCanvas{view=" + view + ", renderMode=" + renderMode + ", uid=" + uid + '}';
    }
}
