// Stand-in for VAP (com.tencent.qgame.animplayer), not served by the registry: a plain renderer
// stand-in; there is no video decoder on this host, so playback reports a failure.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;
    public static final int REPORT_ERROR_TYPE_DECODE_ERROR = 10003;

    private IAnimListener animListener;
    private int loop = 1;
    private boolean mute;
    private boolean version1Enabled;
    private boolean autoTxtColorFill;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) {
        animListener = listener;
    }

    public void setLoop(int playLoop) {
        loop = playLoop;
    }

    public void setMute(boolean isMute) {
        mute = isMute;
    }

    public void enableVersion1(boolean enable) {
        version1Enabled = enable;
    }

    public void enableAutoTxtColorFill(boolean enable) {
        autoTxtColorFill = enable;
    }

    public void setScaleType(ScaleType type) {
        scaleType = type;
    }

    /**
     * Always false in this stub, since nothing sets running; VAP reports true while a video plays.
     */
    public boolean isRunning() {
        return running;
    }

    public void startPlay(File file) {
        if (file == null || !file.isFile() || !file.canRead()) {
            fail(REPORT_ERROR_TYPE_FILE_ERROR, "0x7 file can't read");
            return;
        }
        // A readable file still ends in a decode failure posted to the main thread, whereas VAP
        // decodes and plays it.
        fail(REPORT_ERROR_TYPE_DECODE_ERROR, "0x3 no video decoder available");
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        fail(REPORT_ERROR_TYPE_DECODE_ERROR, "0x3 no video decoder available");
    }

    private void fail(final int type, final String message) {
        running = false;
        final IAnimListener listener = animListener;
        if (listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onFailed(type, message));
        }
    }

    public void stopPlay() {
        running = false;
    }
}
