/*
 * Keeps a device's account history under one shared-preferences key: deviceTuringList fetches the
 * list from the server and writes it under that key, and the companion helpers only read that
 * stored copy back. The helpers therefore see whatever the most recent completed fetch saved, with
 * no network call of their own.
 */
package com.caltevio.mobile.ui.login.viewmodel

import com.caltevio.mobile.ui.login.ScopedViewModel
import com.caltevio.mobile.ui.login.bean.AccountInfo
import storage.SpUtils

class FacebookAccountViewModel : ScopedViewModel() {

    companion object AccountHistoryHelper {

        private const val ACCOUNT_HISTORY_KEY = "ACCOUNT_LIST_HISTORY"

        fun getAccountList(): List<AccountInfo> {
            return SpUtils.get(ACCOUNT_HISTORY_KEY, AccountInfo::class.java)
        }

        fun hasAccountHistory(): Boolean {
            return SpUtils.get(ACCOUNT_HISTORY_KEY, AccountInfo::class.java).isNotEmpty()
        }
    }

    // Loads the account history of this device, caches it and reports whether it is non-empty.
    fun deviceTuringList(block: (Boolean) -> Unit) {
        launch {
            val list = requestWithData<List<AccountInfo>> {
                smsApi.deviceTuringList(
                    params()
                        .apply {
                            // The request's "device" value is copied from the "deviceId" entry
                            // already in the base params, or is an empty string when that entry is
                            // absent.
                            this["device"] = this["deviceId"] ?: ""
                        }
                )
            }
            // The list is saved before the callback runs, so code inside block that calls the
            // helpers reads the new list.
            SpUtils.put(
                AccountHistoryHelper.ACCOUNT_HISTORY_KEY,
                list
            )
            // A null result counts as no history, so block gets false.
            block(list?.isNotEmpty() ?: false)
        }
    }
}
