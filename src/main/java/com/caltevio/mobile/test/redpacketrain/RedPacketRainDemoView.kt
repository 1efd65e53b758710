/*
 * Declares the types for a red packet rain demo: a game phase enum (idle, countdown, raining) and
 * a FrameLayout subclass for the rain layer, whose nested enum gives each falling item kind its
 * drawable.
 */
package com.caltevio.mobile.test.redpacketrain

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.caltevio.mobile.R

/**
 * 红包雨 Demo 视图
 */
class RedPacketRainDemoView {

    /** 游戏阶段：空闲 / 倒计时 / 下落中 */
    enum class Phase { IDLE, COUNTDOWN, RAINING }

    /** 红包雨绘制层 */
    class RainLayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs) {

        /** 下落物类型及其对应的图片资源 */
        enum class ItemType(val drawableRes: Int) {
            /**
             * Each constant passes its drawable resource ID to the enum constructor, read back
             * through drawableRes.
             */
            PACKET(R.drawable.demo_red_packet_rain_money_bag),
            COIN(R.drawable.demo_red_packet_rain_coin),
            GIFT_BOX(R.drawable.demo_red_packet_rain_gift_box)
        }
    }
}
