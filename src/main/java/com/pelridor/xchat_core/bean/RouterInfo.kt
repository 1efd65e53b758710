package com.pelridor.xchat_core.bean

/**
 * 路由信息记录
 */
class RouterInfo {
    /**
     * 路由类型
     */
    var routerType: Int? = null

    /**
     * 路由地址
     */
    var routerPath: String? = null
}
