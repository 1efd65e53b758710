package com.pelridor.xchat_core.mvi.base

import android.util.ArrayMap
import com.pelridor.xchat_core.auth.IAuthCore
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.UidParams

/**
 * Base for repositories; each subclass builds its request maps from getDefaultParams so every call
 * carries the uid and ticket entries.
 */
open class BaseRepository {

    fun getDefaultParams(): ArrayMap<String, String?> {
        val map: ArrayMap<String, String?> = ParamsFactory.newParams()
        // puts the "uid" entry into the map and hands back the auth core
        map["ticket"] =
            (UidParams.putUidAndGetCore(
                ServiceLocator.getCore(IAuthCore::class.java), map, "uid", IAuthCore::class.java
            ) as IAuthCore).ticket
        return map
    }
}
