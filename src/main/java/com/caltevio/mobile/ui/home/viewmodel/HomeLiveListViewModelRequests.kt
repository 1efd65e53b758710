@file:JvmName("HomeLiveListViewModelRequests")

package com.caltevio.mobile.ui.home.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * The request blocks that [HomeLiveListViewModel] launches: a page of the live list, and the
 * exposure report of a room shown first.
 */
fun liveList(
    model: HomeLiveListViewModel,
    country: String,
    tagNum: Int,
    pageNum: Int,
    pageSize: Int,
    filterId: String?
): suspend CoroutineScope.() -> Unit = {
    val map = model.createParams()
    map["country"] = country
    map["tagNum"] = tagNum
    map["pageNum"] = pageNum
    map["pageSize"] = pageSize
    // The ids of rooms already listed, so that a later page leaves them out.
    map["filterId"] = filterId ?: ""
    model.liveListFlow.emit(model.requestWithData(false) { model.homeRepository.getLiveList(map) })
}

fun reportExposureId(model: HomeLiveListViewModel, exposureId: Long, eventId: Int): suspend CoroutineScope.() -> Unit = {
    val params = model.createParams()
    params["eventId"] = eventId
    params["description"] = exposureId.toString()
    model.request(false) { model.homeRepository.reportEvent(params) }
}
