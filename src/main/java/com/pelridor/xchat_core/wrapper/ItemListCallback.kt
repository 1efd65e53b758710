/*
 * Loading switches for a list page, with default bodies so implementers override only what they
 * need; the three public methods all default to true.
 */
package com.pelridor.xchat_core.wrapper

/**
 * 是列表页加载回调接口。
 */
interface ItemListCallback<T> {

    private fun refreshOrLoadMore(pageNum: Int) {

    }

    /**
     * 当加载失败的时候是否清空list中的数据
     */
    fun isAutoClearWhenRefreshError(): Boolean {
        return true
    }

    /**
     * 是否启动下拉刷新。
     */
    fun enableRefresh(): Boolean {
        return true
    }

    /**
     * 是否启用加载更多。
     */
    fun enableLoadMore(): Boolean {
        return true
    }

}
