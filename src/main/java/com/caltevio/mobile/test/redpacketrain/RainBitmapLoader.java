/*
 * The lazy initializer behind RedPacketRainView's bitmaps: on its single call it decodes the
 * packet, coin and gift box drawables and returns them as a map keyed by item type.
 */
package com.caltevio.mobile.test.redpacketrain;

import android.graphics.Bitmap;

import com.caltevio.mobile.R;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class RainBitmapLoader implements Function0 {
    public final RedPacketRainView rainView;

    public RainBitmapLoader(RedPacketRainView redPacketRainView) {
        this.rainView = redPacketRainView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RedPacketRainView redPacketRainView;
        redPacketRainView = this.rainView;
        // The three bitmaps are decoded together on first access; a failed decode throws from
        // loadBitmap's null check.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(RedPacketRainDemoView.RainLayerView.ItemType.PACKET, redPacketRainView.loadBitmap(R.drawable.demo_red_packet_rain_money_bag)), new Pair(RedPacketRainDemoView.RainLayerView.ItemType.COIN, redPacketRainView.loadBitmap(R.drawable.demo_red_packet_rain_coin)), new Pair(RedPacketRainDemoView.RainLayerView.ItemType.GIFT_BOX, redPacketRainView.loadBitmap(R.drawable.demo_red_packet_rain_gift_box))});
    }
}
