package com.pelridor.xchat_core.bills.bean

/** A page of bills as the server sends it. */
class ExpendListInfo<T> {
    var billList: MutableList<T>? = null
}
