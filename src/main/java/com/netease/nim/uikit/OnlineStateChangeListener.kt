package com.netease.nim.uikit

/** Hears that the online state of some accounts changed (their account ids). */
interface OnlineStateChangeListener {
    fun onlineStateChange(members: Set<String>)
}
