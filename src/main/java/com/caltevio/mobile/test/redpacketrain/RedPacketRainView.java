/*
 * Animates red packet rain items as child views of a left-to-right frame. Nine templates give each
 * item its type, lane, delay, scale and rotation; items live in activeItems as Particle objects
 * holding a template, a birth time and a RainItemView. spawnRunnable is a frame loop that, while
 * running is true, moves every live item down the view over durationMs and reposts itself until no
 * item remains active. stop ends the loop and drops all items and views.
 */
package com.caltevio.mobile.test.redpacketrain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;
import unnamed.MathUtils;
import unnamed.Particle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RedPacketRainView extends FrameLayout {
    /**
     * Milliseconds since startTime, refreshed at the start of each frame from
     * SystemClock.uptimeMillis.
     */
    public long elapsedMs;
    public final float density;
    /**
     * Time an item takes to fall from just above the view to just below it.
     */
    public final long durationMs;
    public final ArrayList activeItems;
    public final List templates;
    /**
     * Loaded on first use with no locking, so it must be read from one thread only.
     */
    public final Lazy bitmaps$delegate;
    public int roundIndex;
    /**
     * Gates the frame loop; stop clears it, so a frame that still runs afterwards does nothing.
     */
    public boolean running;
    public Function0<Unit> listener;
    public final long spawnIntervalMs;
    public final Runnable spawnRunnable;
    /**
     * The uptimeMillis base for elapsedMs; item birth times are compared against elapsedMs.
     */
    public long startTime;

    public RedPacketRainView(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null);
        this.density = getResources().getDisplayMetrics().density;
        this.durationMs = 4000L;
        this.spawnIntervalMs = 2500L;
        this.bitmaps$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RainBitmapLoader(this));
        RedPacketRainDemoView.RainLayerView.ItemType packet = RedPacketRainDemoView.RainLayerView.ItemType.PACKET;
        RedPacketRainDemoView.RainLayerView.ItemType giftBox = RedPacketRainDemoView.RainLayerView.ItemType.GIFT_BOX;
        RedPacketRainDemoView.RainLayerView.ItemType coin = RedPacketRainDemoView.RainLayerView.ItemType.COIN;
        // Delays rise from 450 ms to 2300 ms, and lanes take only 0.22, 0.5 or 0.78 of the width.
        this.templates = CollectionsKt.listOf(new RainItemTemplate[]{new RainItemTemplate(packet, 0.5f, 450L, 1.24f, 5.0f, 18.0f), new RainItemTemplate(giftBox, 0.22f, 700L, 0.7f, 0.0f, 180.0f), new RainItemTemplate(packet, 0.22f, 900L, 1.18f, 6.0f, 20.0f), new RainItemTemplate(packet, 0.78f, 1150L, 1.18f, 8.0f, 22.0f), new RainItemTemplate(coin, 0.5f, 1350L, 0.96f, 0.0f, 360.0f), new RainItemTemplate(packet, 0.5f, 1650L, 1.22f, 7.0f, 19.0f), new RainItemTemplate(giftBox, 0.78f, 1850L, 0.7f, 0.0f, 180.0f), new RainItemTemplate(packet, 0.22f, 2050L, 1.16f, 5.0f, 18.0f), new RainItemTemplate(packet, 0.78f, 2300L, 1.2f, 7.0f, 20.0f)});
        this.activeItems = new ArrayList();
        this.spawnRunnable = new Runnable() {
            @Override
            public void run() {
                // Each frame places every live item and reposts itself while any item remains
                // active. Once none is active the loop stops, and the view is still invalidated one
                // last time.
                if (running) {
                    elapsedMs = SystemClock.uptimeMillis() - startTime;
                    boolean hasActive = false;
                    for (final Particle particle : (ArrayList<Particle>) activeItems) {
                        if (!particle.finished) {
                            final RainItemTemplate template = particle.template;
                            // Negative until the item's birth time, then the time this item has
                            // been falling.
                            final long elapsed = elapsedMs - particle.bornAtMs;
                            final RainItemView iv = particle.itemView;
                            if (iv != null) {
                                // A collected item keeps the loop alive only while its view
                                // reports collected.
                                if (particle.collected) {
                                    hasActive = hasActive || iv.collected;
                                } else if (elapsed < 0L) {
                                    iv.setVisibility(View.INVISIBLE);
                                    hasActive = true;
                                } else if (elapsed > durationMs) {
                                    particle.finished = true;
                                    removeView(iv);
                                } else {
                                    // Progress runs from 0 to 1 here because elapsed lies between
                                    // 0 and durationMs; at 1000 ms of 4000 it is 0.25.
                                    final float progress = elapsed / (float) durationMs;
                                    final Map map = (Map) bitmaps$delegate.getValue();
                                    final Bitmap bitmap = (Bitmap) map.get(template.itemType);
                                    final RectF rectF;
                                    // Without a bitmap the rectangle is empty at the origin, so
                                    // the container is centred on the view's top-left corner.
                                    if (bitmap == null) {
                                        rectF = new RectF();
                                    } else {
                                        // Example: template scale 1.24 gives 1.86, so a 100 by 120
                                        // bitmap becomes 186 by 223.2; with lane 0.5 on a 1080 px
                                        // wide view the centre x is 540.
                                        final float scale = 1.5f * template.scale;
                                        final float w = bitmap.getWidth() * scale;
                                        final float h = bitmap.getHeight() * scale;
                                        final float xCenter = template.laneFraction * getWidth();
                                        // The item travels from -h down to height + h, so it
                                        // enters and leaves fully off screen.
                                        final float fullDistance = h * 2.0f + getHeight();
                                        // Example: h 200 on a 2000 px tall view gives 2400; at
                                        // progress 0.25 the top is at 400.
                                        final float currentY = MathUtils.clamp(progress, 0.0f, 1.0f) * fullDistance + -h;
                                        rectF = new RectF(xCenter - w / 2.0f, currentY, xCenter + w / 2.0f, currentY + h);
                                    }
                                    // For a coin turning from 0 to 360 degrees, progress 0.25
                                    // gives 90.
                                    final float rotation = template.rotationStart + (template.rotationEnd - template.rotationStart) * progress;
                                    // A collected item's view is left where it was, neither moved
                                    // nor resized.
                                    if (!iv.collected) {
                                        // The touch container is never smaller than 132 dp in each
                                        // direction; the icon inside keeps the real drawn size.
                                        final int minSize = (int) (132.0f * iv.rainView.density);
                                        // At density 3.0 the minimum is 396 px.
                                        final int width = Math.max((int) rectF.width(), minSize);
                                        final int height = Math.max((int) rectF.height(), minSize);
                                        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
                                        params.width = width;
                                        params.height = height;
                                        // The container is centred on the item's rectangle.
                                        params.leftMargin = (int) (rectF.centerX() - width / 2.0f);
                                        params.topMargin = (int) (rectF.centerY() - height / 2.0f);
                                        // Top-left gravity makes the margins absolute offsets from
                                        // the view's top-left corner.
                                        params.gravity = Gravity.TOP | Gravity.LEFT;
                                        iv.setLayoutParams(params);
                                        final View iconView = iv.imageView;
                                        final FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                                        params2.width = (int) rectF.width();
                                        params2.height = (int) rectF.height();
                                        iconView.setLayoutParams(params2);
                                        iv.setRotation(rotation);
                                        iv.setVisibility(View.VISIBLE);
                                    }
                                    hasActive = true;
                                }
                            }
                        }
                    }
                    invalidate();
                    if (hasActive) {
                        // postOnAnimation runs the next pass on the next display frame rather than
                        // after a fixed delay.
                        postOnAnimation(this);
                    }
                }
            }
        };
        // FrameLayout skips its own drawing by default; this turns it on so invalidate leads to
        // draw calls.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(false);
        // Left-to-right keeps lane fractions measured from the left in RTL locales too.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * inScaled false keeps the bitmap at the drawable file's pixel size instead of scaling it for
     * screen density; getClass throws NullPointerException if decoding returns null.
     */
    public final Bitmap loadBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), resId, options);
        decodeResource.getClass();
        return decodeResource;
    }

    /**
     * Clearing running first makes any frame that still runs return at once; removeCallbacks drops
     * the queued frame, then every item and child view is removed.
     */
    public final void stop() {
        this.running = false;
        removeCallbacks(this.spawnRunnable);
        this.activeItems.clear();
        removeAllViews();
        invalidate();
    }
}
