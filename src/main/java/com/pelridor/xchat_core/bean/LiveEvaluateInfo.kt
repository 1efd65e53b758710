/*
 * Serializable holder of an integer code and a nullable string list.
 */
package com.pelridor.xchat_core.bean

import java.io.Serializable

class LiveEvaluateInfo : Serializable {
    var code: Int = 0
    var list: List<String>? = null
}
