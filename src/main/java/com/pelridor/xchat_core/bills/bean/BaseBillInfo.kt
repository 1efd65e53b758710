package com.pelridor.xchat_core.bills.bean

import java.io.Serializable

/** A row of a bill list: every kind has the time it was recorded at (milliseconds). */
open class BaseBillInfo : Serializable {
    var recordTime: Long = 0
}
