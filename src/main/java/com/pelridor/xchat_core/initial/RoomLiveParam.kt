/*
 * Serializable holder of a dimensions value, default 0, and a showSwitch flag, default false.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

class RoomLiveParam : Serializable {
    var dimensions = 0
    var showSwitch = false
}
