@file:JvmName("MainViewModelRequests")

package com.caltevio.mobile.ui.home.viewmodel

import com.pelridor.xchat_core.DemoCache
import kotlinx.coroutines.CoroutineScope

/**
 * The request block that [MainViewModel.loadCpConfig] launches: the CP room configuration (pets,
 * gift images, the CP page) into the cache that the gift panel and the CP space read.
 */
fun cpConfig(model: MainViewModel): suspend CoroutineScope.() -> Unit = {
    DemoCache.saveCpConfig(model.requestWithData(false) { model.homeRepository.getCpConfig(model.createParams()) })
}
