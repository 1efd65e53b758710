/*
 * Any safe-mode change, on or off, reloads the game list.
 */
package com.caltevio.mobile.ui

internal fun MainActivity.onSafeModeChanged(isSafeMode: Boolean) {
        requestGameList()
}
