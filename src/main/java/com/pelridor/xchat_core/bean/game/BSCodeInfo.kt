/*
 * Holds a single mutable code string, which is empty by default.
 */
package com.pelridor.xchat_core.bean.game

class BSCodeInfo {
    var code: String = ""
}
