/*
 * Base for the bill list adapters. Items are held as Any, and each row is cast to a bill and
 * passed to the subclass's bindBillInfo.
 */
package com.caltevio.mobile.ui.me.bills.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.bills.bean.BaseBillInfo

abstract class BillBaseAdapter<T: BaseBillInfo>(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    /**
     * A null item binds nothing, and an item that is not a bill throws a ClassCastException.
     */
    final override fun convert(helper: BaseViewHolder, item: Any?) {
        (item as BaseBillInfo?)?.let { bindBillInfo(helper, it) }
    }

    abstract fun bindBillInfo(helper: BaseViewHolder, billInfo: BaseBillInfo)
}
