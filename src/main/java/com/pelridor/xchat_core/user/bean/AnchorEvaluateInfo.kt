package com.pelridor.xchat_core.user.bean

/** How the users rated an anchor: the rating and the tags they gave, each with its count. */
data class AnchorEvaluateInfo(val info: Evaluate?) {
    data class Evaluate(val star: Double, val descList: List<Desc>?)

    data class Desc(val desc: String?, val count: Int)
}
