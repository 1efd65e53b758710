@file:JvmName("AudioHomeViewModelRequests")

package com.caltevio.mobile.ui.home.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * The request blocks that [AudioHomeViewModel] launches: the activity room of the tab's entrance,
 * and a page of the audio rooms list (15 a page).
 */
fun actRoomPopInfo(model: AudioHomeViewModel): suspend CoroutineScope.() -> Unit = {
    model.popInfoFlow.emit(model.requestWithData(false) { model.homeRepository.getActRoomPopInfo(model.createParams()) })
}

fun audioVideoList(
    model: AudioHomeViewModel,
    type: Int,
    country: String,
    pageSize: Int,
    pageNum: Int,
    filterId: String?
): suspend CoroutineScope.() -> Unit = {
    val map = model.createParams()
    map["type"] = type
    map["country"] = country
    map["pageNum"] = pageNum
    map["pageSize"] = pageSize
    // The ids of rooms already listed, so that a later page leaves them out.
    map["filterId"] = filterId ?: ""
    model.videoListFlow.emit(model.requestWithData { model.homeRepository.getVideoList(map) })
}
