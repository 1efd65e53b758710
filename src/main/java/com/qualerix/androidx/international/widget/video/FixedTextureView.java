/*
 * Playback opens only once both a URI and a drawing surface exist: setVideoURI and
 * onSurfaceTextureAvailable each try openVideo, and whichever comes second creates the
 * MediaPlayer. The player prepares asynchronously and does not start itself; callers call start()
 * once the prepared callback has fired, and the prepared flag enforces that order. Losing the
 * surface releases the player but keeps the URI, so a new surface reopens the same video from the
 * beginning, while stopPlayback also forgets the URI.
 */
package com.qualerix.androidx.international.widget.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import unnamed.VideoInfoForwarder;
import unnamed.VideoSizeListener;

/**
 * A video view on a TextureView: plays a video URI with a MediaPlayer and scales the picture to fill
 * the view (cropping what overflows, see VideoSizeListener). setFixedSize pins the size the view
 * measures to.
 */
public class FixedTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public String tag = "FixedTextureView";
    public MediaPlayer mediaPlayer;
    public int videoWidth;
    public int videoHeight;
    public Matrix transformMatrix;
    public MediaPlayer.OnInfoListener onInfoListener;
    public MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private Uri uri;
    private Surface surface;
    /**
     * Set only by the player's prepared callback and cleared on every release, it gates start,
     * pause and isPlaying.
     */
    private boolean prepared;
    /**
     * Zero until setFixedSize is called; the fixed size applies only when both values are
     * positive.
     */
    private int fixedWidth;
    private int fixedHeight;

    public FixedTextureView(Context context) {
        this(context, null);
    }

    public FixedTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    /** The size the view measured to (the fixed size once one is set). */
    public int getResizedWidth() {
        return getMeasuredWidth();
    }

    public int getResizedHeight() {
        return getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed size ignores the parent's measure specs entirely: setFixedSize(720, 1280)
        // measures to 720 by 1280 whatever the layout offers.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /** Plays this URI as soon as the surface is there. */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        openVideo();
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Any earlier player is released first, so a second URI or a new surface replaces playback
        // instead of adding a second player.
        release();
        prepared = false;
        try {
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            // The callbacks read the listener fields when they fire, so listeners set after
            // setVideoURI are still called.
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Log.d(tag, "onError what=" + what + ",extra=" + extra);
                // Returning false when no error listener handles the error makes MediaPlayer go on
                // to call the completion listener.
                return errorListener != null && errorListener.onError(mp, what, extra);
            });
            player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            player.setOnInfoListener(new VideoInfoForwarder(this));
            player.setOnCompletionListener(mp -> {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            });
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            Log.d(tag, "openVideo failed: " + e.getMessage());
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Goes on playing after pause. */
    public void resume() {
        start();
    }

    /**
     * Clearing the URI means a surface that becomes available later does not reopen the video.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release();
        uri = null;
    }

    public void release() {
        // The player is reset to idle before it is released, and the field is nulled so later
        // calls see no player.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is let go before the Surface it draws into; returning true tells the
        // TextureView to release the SurfaceTexture itself.
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
