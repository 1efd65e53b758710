package com.pelridor.xchat_core.wrapper

/**
 * 包装[ActivityPagerStateWrapper]相关的状态回调。
 * 页面刷新操作。
 */
interface ActivityPagerStateWrapperDelegate {

    /**
     * 当需要刷新整个页面的时候。
     */
    fun activityPagerStateWrapperDelegateReload()
}
