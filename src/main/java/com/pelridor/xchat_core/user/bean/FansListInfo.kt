package com.pelridor.xchat_core.user.bean

/**
 * The answer of the fans list (ServerApi.getFansList, /fans/fanslist): the fans of one page.
 */
class FansListInfo {
    var fansList: List<FansInfo>? = null
}
