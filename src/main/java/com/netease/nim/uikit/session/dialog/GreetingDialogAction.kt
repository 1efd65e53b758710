/*
 * Distinguishes editing an existing greeting from adding a new one.
 */
package com.netease.nim.uikit.session.dialog

enum class GreetingDialogAction {
    EDIT_GREETING,
    ADD_GREETING
}
