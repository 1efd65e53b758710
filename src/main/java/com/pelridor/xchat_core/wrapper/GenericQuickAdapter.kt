/*
 * Single-layout list adapter that hands every item to an ItemListViewWrapper delegate for binding
 * and leaves the view holder unbound when no delegate is set.
 */
package com.pelridor.xchat_core.wrapper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

/**
 * 对外提供处理代理类。
 * 不对复杂情况作出处理，如addFooterView等
 */
internal open class GenericQuickAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    var itemListViewWrapperDelegate: ItemListViewWrapper<T>? by WeakReferenceDelegate()

    /**
     * The elvis turns a null from a missing delegate into Unit, so the expression body still
     * returns Unit.
     */
    override fun convert(helper: BaseViewHolder, item: T) = itemListViewWrapperDelegate?.convert(helper, item) ?: Unit
}
