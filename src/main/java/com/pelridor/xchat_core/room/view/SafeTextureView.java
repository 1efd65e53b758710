/*
 * Provides a TextureView that always has a non-null SurfaceTextureListener installed. Each
 * constructor installs a shared no-op listener when none is set. setSurfaceTextureListener swaps a
 * null argument for that same listener. onDetachedFromWindow checks again before the superclass
 * detach runs, so the detach path always finds a listener to call.
 */
package com.pelridor.xchat_core.room.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class SafeTextureView extends TextureView {

    // 空的SurfaceTextureListener，确保不为null
    private static final SurfaceTextureListener EMPTY_LISTENER = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {}
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}
        // Returning true tells TextureView to release the SurfaceTexture itself, because this
        // listener keeps no reference to it.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { return true; }
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    };

    public SafeTextureView(Context context) {
        super(context);
        ensureSafeListener();
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensureSafeListener();
    }

    public SafeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureSafeListener();
    }

    /**
     * Calls the superclass getter and setter directly. It only fills an empty slot and never
     * replaces a listener a caller has already set.
     */
    private void ensureSafeListener() {
        if (super.getSurfaceTextureListener() == null) {
            super.setSurfaceTextureListener(EMPTY_LISTENER);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // 在detach前确保有监听器
        ensureSafeListener();
        // The check above must run first, because the superclass detach is what may call into the
        // listener.
        super.onDetachedFromWindow();
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // 如果传入null，设置为空监听器
        if (listener == null) {
            super.setSurfaceTextureListener(EMPTY_LISTENER);
        } else {
            // A non-null listener replaces whatever was set before, including the shared no-op
            // one.
            super.setSurfaceTextureListener(listener);
        }
    }
}
