/*
 * Sends four matching requests to homeRepository (fetch configuration, start, cancel and join),
 * each in a coroutine from launch. Each method builds fresh parameters with createParams and emits
 * the ServiceResult into its own shared flow for the screen to collect.
 */
package com.caltevio.mobile.ui.match.viewmodel

import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.caltevio.mobile.ui.match.info.MatchInfo
import com.caltevio.mobile.ui.match.info.MatchTargetInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class MatchViewModel : BaseHomeViewModel() {


    private val timeout = 60

    // 首页匹配信息
    val matchData = MutableSharedFlow<ServiceResult<MatchInfo>>()

    // 开始匹配信息
    val matchTarget = MutableSharedFlow<ServiceResult<MatchTargetInfo>>()

    // 加入匹配
    val joinResult = MutableSharedFlow<ServiceResult<MatchInfo>>()

    // 取消匹配
    val cancelResult = MutableSharedFlow<ServiceResult<MatchInfo>>()

    /**
     * 获取首页匹配配置
     */
    fun getMatchData() {
        launch {
            // These flows are created with default settings and keep no replay, so emit drops a
            // result when nothing is collecting; observers must subscribe before these methods are
            // called.
            matchData.emit(
                request(false) {
                    // This is the only call that passes false to request; the other three use its
                    // default argument.
                    homeRepository.getMatchData(createParams())
                }
            )
        }
    }

    /**
     * 开始匹配
     */
    fun startMatch() {
        launch {
            matchTarget.emit(
                request {
                    homeRepository.startMatch(createParams())
                }
            )
        }
    }

    /**
     * 取消匹配
     */
    fun cancelMatch() {
        launch {
            cancelResult.emit(
                request {
                    homeRepository.cancelMatch(createParams())
                }
            )
        }
    }

    /**
     * 加入匹配
     */
    fun joinMatch() {
        launch {
            joinResult.emit(
                request {
                    homeRepository.joinMatch(createParams())
                }
            )
        }
    }

}
