/*
 * Theme choices with Int codes 0 to 2; the empty companion allows extension functions.
 */
package com.pelridor.erban.libcommon.base.theme

enum class ThemeMode(val value: Int) {
    LIGHT(0),
    DARK(1),
    SYSTEM(2),
    ;

    companion object
}
