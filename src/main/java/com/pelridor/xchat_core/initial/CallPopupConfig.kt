/*
 * Serializable call popup settings with defaults: stay 10, interval 60, daily limit 1, style 1.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

class CallPopupConfig : Serializable {
    var staySeconds: Int = 10
    var intervalSeconds: Int = 60
    var dailyLimit: Int = 1
    var style: Int = 1

}
