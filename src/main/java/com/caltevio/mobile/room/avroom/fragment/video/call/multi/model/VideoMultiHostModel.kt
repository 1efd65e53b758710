/*
 * Drives a host's side of a multi-person video call by sending call requests to VideoCallApi. Each
 * method runs in its own coroutine, builds parameters from createParams plus callId and usually
 * targetUid, and sends them through request. Answer, reject and heartbeat results are emitted to
 * shared flows for observers; hang-up runs a caller callback instead.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call.multi.model

import com.caltevio.mobile.room.RoomBaseViewModel
import com.pelridor.xchat_core.room.bean.call.VideoCallRtcInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.VideoCallApi

class VideoMultiHostModel : RoomBaseViewModel() {
    /** The multi-person call's endpoints. */
    fun callApi(): VideoCallApi = getService(VideoCallApi::class.java)

    /**
     * These flows keep no replay buffer, so a result emitted while nothing is collecting is
     * dropped; observers must subscribe before calling the matching method.
     */
    val answerResult = MutableSharedFlow<ServiceResult<VideoCallRtcInfo>>()
    val rejectResult = MutableSharedFlow<ServiceResult<String>>()
    val heartBeatResult = MutableSharedFlow<ServiceResult<String>>()

    fun answerCall(callId: Long, targetUid: Long){
        launch{
            val param = createParams()
            param.put("callId", callId)
            param.put("targetUid", targetUid)
            val result = request {
                callApi().requestRtcInfo(param)
            }
            answerResult.emit(result)
        }
    }

    /**
     * Emits every ServiceResult that request returns, and sends one heartbeat per call; the caller
     * decides how often to repeat it.
     */
    fun heartBeat(callId: Long){
        launch{
            val param = createParams()
            param.put("callId", callId)
            val result = request(showErrorMsg = false) {
                callApi().hostHeartbeat(param)
            }
            heartBeatResult.emit(result)
        }
    }

    /**
     * block runs after request returns, whatever the outcome, and the result is discarded.
     */
    fun hostHang(callId: Long, targetUid: Long, block: () -> Unit){
        launch{
            val param = createParams()
            param.put("callId", callId)
            param.put("targetUid", targetUid)
            request(showErrorMsg = false){
                callApi().hangUpMultiple(param)
            }
            block.invoke()
        }
    }

    /**
     * Nothing receives this result; no flow or callback carries it back.
     */
    fun hostHello(callId: Long, targetUid: Long){
        launch{
            val param = createParams()
            param.put("callId", callId)
            param.put("targetUid", targetUid)
            request {
                callApi().heloMultiple(param)
            }
        }
    }

    /**
     * Calls the same hangUpMultiple endpoint as hostHang, but publishes the result to rejectResult
     * rather than running a callback.
     */
    fun rejectCall(callId: Long, targetUid: Long){
        launch{
            val param = createParams()
            param.put("callId", callId)
            param.put("targetUid", targetUid)
            val result = request(showErrorMsg = false){
                callApi().hangUpMultiple(param)
            }
            rejectResult.emit(result)
        }
    }
}
