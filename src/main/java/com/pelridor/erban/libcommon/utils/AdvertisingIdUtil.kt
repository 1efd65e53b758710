/*
 * Holds the device advertising id in a process-wide field that starts as an empty string. initAAID
 * looks the id up on an IO thread inside a fresh main-thread scope and stores it through
 * setAdvertisingId. getAdvertisingId only reads the field, so a read before the lookup finishes,
 * or after it fails, gets the empty string or whatever was stored earlier.
 */
package com.pelridor.erban.libcommon.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdvertisingIdUtil {
    private var advertisingId: String = ""

    fun getAdvertisingId(): String {
        return advertisingId
    }

    fun initAAID(context: Context) {
        // Each call builds its own MainScope, which the cancel calls below end once the lookup has
        // succeeded or failed.
        MainScope().launch {
            try {
                // The advertising id lookup blocks, so it runs off the main thread
                val id = withContext(Dispatchers.IO) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id.toString()
                }
                setAdvertisingId(id)
                LogUtil.i("AdvertisingIdUtil", "-->aaid->${getAdvertisingId()}")
                cancel()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.i("AdvertisingIdUtil", "-->error->${e.message}")
                cancel()
            }
        }
    }

    fun setAdvertisingId(id: String) {
        this.advertisingId = id
    }
}
