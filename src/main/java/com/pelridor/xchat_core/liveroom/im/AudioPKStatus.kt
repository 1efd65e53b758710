package com.pelridor.xchat_core.liveroom.im

// 语音房pk的状态
enum class AudioPKStatus {
    MATCHING, // 匹配中
    STARTING, // pk 开始
    END, // pk 结束
    CANCEL // 取消
    ;
    /**
     * This is a single mutable field per constant, so every user of that status shares and
     * overwrites the same value.
     */
    var value = 0

}
