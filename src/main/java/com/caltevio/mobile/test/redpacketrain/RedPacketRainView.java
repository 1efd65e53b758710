package com.caltevio.mobile.test.redpacketrain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import unnamed.CollectionsKt2;
import unnamed.DelayedTask;
import unnamed.LazyHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RedPacketRainView extends FrameLayout {
    public long elapsedMs;
    public final float density;
    public final long durationMs;
    public final ArrayList activeItems;
    public final List templates;
    public final LazyHolder bitmaps$delegate;
    public int roundIndex;
    public boolean running;
    public Function0<Unit> listener;
    public final long spawnIntervalMs;
    public final DelayedTask spawnRunnable;
    public long startTime;

    public RedPacketRainView(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null);
        this.density = getResources().getDisplayMetrics().density;
        // Each round lasts 4000 ms, and a new round is scheduled every 2500 ms, so rounds overlap.
        this.durationMs = 4000L;
        this.spawnIntervalMs = 2500L;
        // NONE skips locking, so the bitmaps must only be touched from the UI thread.
        this.bitmaps$delegate = kotlin.a.a(LazyThreadSafetyMode.NONE, new RainBitmapLoader(this));
        RedPacketRainDemoView$RainLayerView$ItemType packet = RedPacketRainDemoView$RainLayerView$ItemType.PACKET;
        RedPacketRainDemoView$RainLayerView$ItemType giftBox = RedPacketRainDemoView$RainLayerView$ItemType.GIFT_BOX;
        RedPacketRainDemoView$RainLayerView$ItemType coin = RedPacketRainDemoView$RainLayerView$ItemType.COIN;
        // Delays rise from 450 to 2300 ms, all within the 2500 ms spawn interval, so the nine
        // items of one round are out before the next round starts.
        this.templates = CollectionsKt2.listOf(new RainItemTemplate[]{new RainItemTemplate(packet, 0.5f, 450L, 1.24f, 5.0f, 18.0f), new RainItemTemplate(giftBox, 0.22f, 700L, 0.7f, 0.0f, 180.0f), new RainItemTemplate(packet, 0.22f, 900L, 1.18f, 6.0f, 20.0f), new RainItemTemplate(packet, 0.78f, 1150L, 1.18f, 8.0f, 22.0f), new RainItemTemplate(coin, 0.5f, 1350L, 0.96f, 0.0f, 360.0f), new RainItemTemplate(packet, 0.5f, 1650L, 1.22f, 7.0f, 19.0f), new RainItemTemplate(giftBox, 0.78f, 1850L, 0.7f, 0.0f, 180.0f), new RainItemTemplate(packet, 0.22f, 2050L, 1.16f, 5.0f, 18.0f), new RainItemTemplate(packet, 0.78f, 2300L, 1.2f, 7.0f, 20.0f)});
        this.activeItems = new ArrayList();
        this.spawnRunnable = new DelayedTask(this, 29);
        // The view draws items itself, so onDraw must not be skipped even though it is a
        // ViewGroup.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(false);
        // 0 is LAYOUT_DIRECTION_LTR, which keeps lane fractions measured from the left in RTL
        // locales too.
        setLayoutDirection(0);
    }

    public final Bitmap loadBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the bitmap at its pixel size, with no density scaling.
        options.inScaled = false;
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), resId, options);
        // Throws right here if the resource cannot be decoded, rather than storing a null bitmap.
        decodeResource.getClass();
        return decodeResource;
    }

    public final void stop() {
        this.running = false;
        // Pending spawns are removed before the items are cleared, so no new round adds views
        // after stop.
        removeCallbacks(this.spawnRunnable);
        this.activeItems.clear();
        removeAllViews();
        invalidate();
    }
}
