/*
 * Loads paged home-screen video and live lists, each call launching a coroutine that fills a map
 * from createParams with paging, country and filter fields, then runs a homeRepository call
 * through requestWithData. All three methods emit into the same videoFlow, so a collector cannot
 * tell which request a value came from and must track that itself.
 */
package com.caltevio.mobile.ui.home.viewmodel

import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.home.VideoInfoWrap
import unnamed.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow

class VideoViewModel : BaseHomeViewModel() {

    companion object {
    }

    /**
     * With no replay or buffer, emit waits for active collectors, and a value emitted while
     * nothing collects is dropped.
     */
    val videoFlow = MutableSharedFlow<VideoInfoWrap?>()

    fun getLiveList(
        country: String,
        pageNum: Int,
        tagNum: Int,
        pageSize: Int,
        filerId: String?
    ) {
        launch {
            val map = createParams()
            map["country"] = country
            map["tagNum"] = tagNum
            map["pageNum"] = pageNum
            map["pageSize"] = pageSize
            // A null filter id is sent as an empty string, so the key is always present.
            map["filterId"] = filerId ?: ""
            map["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
            map["filter"] = true

            // Passes false where the other two calls use requestWithData's default argument.
            videoFlow.emit(requestWithData(false) {
                homeRepository.getLiveList(map)
            })
        }
    }

    fun getMorePeopleVideoList(
        country: String,
        pageNum: Int,
    ) {
        launch {
            val map = createParams()
            map["country"] = country
            map["pageNum"] = pageNum
            // Page size is fixed at 30 here.
            map["pageSize"] = 30
            videoFlow.emit(requestWithData {
                homeRepository.getMorePeopleVideoList(map)
            })
        }
    }

    /**
     * @param startFromPage 从第几页开始
     */
    fun getVideoList(
        startFromPage: Int? = null,
        type: Int,
        country: String,
        pageNum: Int,
        tagId: Int,
        pageSize: Int = 20,
        filerId: String? = null,
        raceType: Int? = null
    ) {
        launch {
            val map = createParams()
            map["appid"] = "xchat"
            // Unlike filterId, this key and raceType are left out entirely when null.
            startFromPage?.let {
                map["startFromPage"] = it
            }
            map["type"] = type
            map["country"] = country
            map["tagId"] = tagId
            map["pageNum"] = pageNum
            map["pageSize"] = pageSize
            map["filterId"] = filerId ?: ""
            raceType?.let {
                map["raceType"] = it
            }
            map["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
            videoFlow.emit(
                requestWithData {
                    homeRepository.getVideoList(map)
                }
            )
        }
    }
}
