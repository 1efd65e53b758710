package com.pelridor.xchat_core.rxnet

import com.pelridor.xchat_core.mvi.api.ServerApi
import unnamed.NestedMap
import unnamed.NetClient

/**
 * The app's network entry: CaltevioApplication calls [init], sets [baseUrl] and [params] (the
 * signing options) and then [netClient], the OkHttp and Retrofit client built from them. Services
 * are the Retrofit interfaces created on that client, one instance per interface.
 */
class RxNet private constructor() {
    var baseUrl: String = ""
    var params: NestedMap? = null
    var netClient: NetClient? = null
        set(value) {
            field = value
            synchronized(services) { services.clear() } // services are created on the client set
        }

    private val services = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T = synchronized(services) {
        services.getOrPut(clazz) {
            val client = checkNotNull(netClient) { "RxNet.netClient is not set: call RxNet.init() first" }
            client.retrofit.create(clazz) as Any
        } as T
    }

    fun getServerApi(): ServerApi = getService(ServerApi::class.java)

    companion object {
        private val instance = RxNet()

        @JvmStatic
        fun init(): RxNet = instance

        @JvmStatic
        fun get(): RxNet = instance

        @JvmStatic
        fun <T> create(clazz: Class<T>): T = instance.getService(clazz)
    }
}
