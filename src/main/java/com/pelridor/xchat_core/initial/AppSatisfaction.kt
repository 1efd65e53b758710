/*
 * Serializable pair of flags, showEntrance and canPopup, both false until set.
 */
package com.pelridor.xchat_core.initial

import java.io.Serializable

class AppSatisfaction : Serializable {
    var showEntrance = false
    var canPopup = false
}
