/*
 * Adapts a multi-type list adapter so that layouts and item binding come from an
 * ItemMultiListViewWrapper delegate. The delegate's addItemType result is read by position from 0
 * to size()-1, and each position is registered as a view type with the value stored at that
 * position as its layout. Registration runs in init and again before each view holder is created,
 * and convert hands every item to the delegate.
 */
package com.pelridor.xchat_core.wrapper

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

/**
 * 对多type封装提供处理代理类。将对应type的Type数组init添加到adapter中。
 * 对多个type的情况作出适配。
 *
 * SparseIntArray:
 * [key -> type, value -> layoutId]
 */
internal open class GenericMultiQuickAdapter<T : MultiItemEntity> : BaseMultiItemQuickAdapter<T, BaseViewHolder>(null) {

    var itemListViewWrapperDelegate: ItemMultiListViewWrapper<T>? by WeakReferenceDelegate()

    init {
        // The init block runs before any caller can assign the delegate property, so registration
        // here depends on what that property yields during construction.
        val type = itemListViewWrapperDelegate?.addItemType()
        when {
            type == null             -> {}
            type.size() != 0 -> for (i in 0 until type.size()) {
                addItemType(i, type[i])
            }
            else             -> {}
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Registering again here lets a delegate assigned after construction supply its types
        // before super looks up the layout for viewType.
        val type = itemListViewWrapperDelegate?.addItemType()
        if (type != null) {
            for (i in 0 until type.size()) {
                addItemType(i, type[i])
            }
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        // With no delegate, the holder is left unbound.
        itemListViewWrapperDelegate?.convert(helper,item)
    }
}
