package com.pelridor.erban.libcommon.utils

/**
 * 文件描述：渐变方向
 */
enum class GradientDirection {
    /**
     * 由上到下
     */
    TOP_TO_BOTTOM,

    /**
     * 由左到右
     */
    LEFT_TO_RIGHT,

    /**
     * 左上到右下
     */
    TOP_LEFT_TO_BOTTOM_RIGHT,

    /**
     * 左下到右上
     */
    BOTTOM_LEFT_TO_TOP_RIGHT;
}
