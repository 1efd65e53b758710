/*
 * Packs two untyped references, an int value and a type code into one object that implements
 * several callback interfaces, so it can act as a camera capture step, an Uploader critical
 * section, an action or click handler, or an activity-result receiver. Each interface method casts
 * first and second to the classes it expects, and performAction and onClick also branch on type,
 * so the constructor arguments must suit the method that will be called. The click and action
 * branches start room and user operations through presenters and models.
 */
package unnamed

import android.content.Intent
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.util.Pair
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.common.util.concurrent.ListenableFuture
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.activity.RoomManagerListActivity
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoStyleBActivity
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.dynamic.PlayerInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomManagerPresenter
import com.pelridor.xchat_core.rxnet.RxNet
import java.util.ArrayList
import java.util.NoSuchElementException
import kotlin.jvm.internal.Ref

/**
 * Pairing a type with the wrong constructor arguments is not caught at construction; the first
 * cast in the called method throws ClassCastException.
 */
class RoomActionHandler : OnPermissionCallback, ResultListener, ActionListener, RoomActionTask2, SynchronizationGuard.CriticalSection {
    @JvmField
    val type: Int
    /**
     * value is a mic position in onClick, a request code in onActivityResult, an argument to
     * Uploader.f or UserActionModel.perform, and in apply a flag where 0 allows the AE override.
     */
    @JvmField
    val value: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(value: Int, roomInfo: RoomInfo?, fragment: HotVideoRoomSlaveMultiShowFragment) {
        // Type 4 is fixed here, matching the onClick branch that reads first as a nullable
        // RoomInfo and second as this fragment.
        type = 4
        this.value = value
        first = roomInfo
        second = fragment
    }

    /**
     * This and the next constructor set the same fields; their signatures differ only in where the
     * Int value sits among the arguments.
     */
    constructor(first: Any?, value: Int, second: Any?, type: Int) {
        this.type = type
        this.first = first
        this.value = value
        this.second = second
    }

    constructor(first: Any?, second: Any?, value: Int, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.value = value
    }

    /**
     * For each CaptureConfigData in second it builds one capture config and one future, then
     * submits all configs in a single call and returns FutureUtils.allAsList over the futures.
     * input must be a TotalCaptureResult, though only the cast uses it.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val pipeline = first as StillCapturePipeline
        val configs = second as ArrayList<*>
        input as TotalCaptureResult
        val cameraControl = pipeline.cameraControl
        val zslControl = cameraControl.zslControl
        val futures = ArrayList<Any?>()
        val captureConfigs = ArrayList<Any?>()
        for (item in configs) {
            val config = item as CaptureConfigData
            val builder = CaptureConfigBuilder(config)
            val templateType = config.templateType
            var captureResult: CaptureResultData? = null
            // Template 5 first tries to reuse a buffered ZSL image: dequeue it, queue it into the
            // image writer, and keep its capture result when the image info is a ResultImageInfo.
            // An empty ring or a writer IllegalStateException is logged and falls through to the
            // template choice below.
            if (templateType == 5 && !zslControl.disabled && !zslControl.closed) {
                val capturedImage = try {
                    zslControl.imageRing.dequeue() as CapturedImage?
                } catch (e: NoSuchElementException) {
                    CameraLog.warn("ZslControlImpl", "dequeueImageFromBuffer no such element")
                    null
                }
                if (capturedImage != null) {
                    val image = capturedImage.wrappedImage()
                    val imageWriter = zslControl.imageWriter
                    if (imageWriter != null && image != null) {
                        val queued = try {
                            imageWriter.queueInputImage(image)
                            true
                        } catch (e: IllegalStateException) {
                            CameraLog.warn("ZslControlImpl",
                                    "enqueueImageToImageWriter throws IllegalStateException = " + e.message)
                            false
                        }
                        if (queued) {
                            val imageInfo = capturedImage.imageInfo()
                            if (imageInfo is ResultImageInfo) {
                                captureResult = imageInfo.captureResult
                            }
                        }
                    }
                }
            }
            if (captureResult != null) {
                builder.cameraCaptureResult = captureResult
            } else {
                // Without a reused result: mode 3 with an unlocked template forces 4; otherwise
                // types -1 and 5 become 2 and every other type yields -1, which sets no template
                // here. E.g. type 1 in mode 0 gets -1, type 5 in mode 0 gets 2.
                val template = if (pipeline.mode == 3 && !pipeline.templateLocked) {
                    4
                } else if (templateType != -1 && templateType != 5) {
                    -1
                } else {
                    2
                }
                if (template != -1) {
                    builder.templateType = template
                }
            }
            val aeOverride = pipeline.aeOverride
            // The AE mode option with value 3 is added only when value is 0 and the override is
            // both enabled and requiring flash.
            if (aeOverride.overrideEnabled && value == 0 && aeOverride.aeFlashRequired) {
                val options = MutableOptions.create()
                options.insertOption(CaptureRequestOptions.createCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE), 3)
                builder.addImplementationOptions(CaptureRequestOptions(OptionsSnapshot.from(options), 14))
            }
            // The future is stored on the completer before the callback is attached; if attaching
            // throws, that future fails with the exception but is still collected and its config
            // still built.
            val completer = androidx.concurrent.futures.b()
            completer.c = ResolvableFutureData()
            val future = SafeCompleterFuture(completer)
            completer.b = future
            completer.a = StillCaptureHelper::class.java
            try {
                builder.addCaptureCallback(CaptureCompleteCallback(completer, 0))
                completer.a = "submitStillCapture"
            } catch (e: Exception) {
                future.setException(e)
            }
            futures.add(future)
            captureConfigs.add(builder.build())
        }
        cameraControl.submitCaptureRequests(captureConfigs)
        return FutureUtils.allAsList(futures)
    }

    /**
     * Runs as the SynchronizationGuard critical section and returns whatever Uploader.f gives for
     * first, second and value.
     */
    override fun execute(): Any? {
        return Uploader.f(first as Uploader, second as TransportContext, value)
    }

    /**
     * Type 6 calls markManagerList with value, the member's account and false; type 8 and every
     * other type show a progress dialog, then call UserActionModel.perform with -1L, value, the
     * user ID, the string in second and a PresenterCallback.
     */
    override fun performAction() {
        when (type) {
            6 -> {
                val roomManagerListActivity = first as RoomManagerListActivity
                val member = second as IMChatRoomMember
                RoomManagerListActivity.DEFAULT_TYPE
                val presenter = roomManagerListActivity.mvpPresenter as RoomManagerPresenter
                val account = member.account
                presenter.markManagerList(value, account, false)
            }
            8 -> {
                val userInfoActivity = first as UserInfoActivity
                val str = second as String
                UserInfoActivity.DEFAULT_TYPE
                userInfoActivity.dialogManager.showProgressDialog()
                val presenter = userInfoActivity.mvpPresenter
                val userId = userInfoActivity.userId
                val model = UserActionModel(0)
                val callback = PresenterCallback(presenter, 2)
                model.perform(-1L, value, userId, str, callback)
            }
            else -> {
                val userInfoStyleBActivity = first as UserInfoStyleBActivity
                val str = second as String
                UserInfoStyleBActivity.DEFAULT_TYPE
                userInfoStyleBActivity.dialogManager.showProgressDialog()
                val presenter = userInfoStyleBActivity.mvpPresenter
                val userId = userInfoStyleBActivity.userId
                val model = UserActionModel(0)
                val callback = PresenterCallback(presenter, 2)
                model.perform(-1L, value, userId, str, callback)
            }
        }
    }

    /**
     * result must be an android.util.Pair of a Number result code and a nullable Intent; a null
     * first makes a fresh CallbackDispatcher for this one dispatch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        val callbackDispatcher = first as CallbackDispatcher?
        val requestCode = value
        val objectRef = second as Ref.ObjectRef<Any?>
        val pair = result as Pair<*, *>
        val dispatcher = callbackDispatcher ?: CallbackDispatcher()
        dispatcher.dispatch(requestCode, (pair.first as Number).toInt(), pair.second as Intent?)
        // Dispatch happens on every call, but the registration is unregistered and its reference
        // cleared under its own lock, so a later call sees null and skips the unregister.
        val registration = objectRef.element as ResultRegistration?
        if (registration != null) {
            synchronized(registration) {
                registration.unregister()
                objectRef.element = null
            }
        }
    }

    /**
     * Types 3, 5, 10 and any unmatched type flip the lock of mic position value, passing the
     * inverse of its current isMicLock; types 4 and 11 log and call checkUpMicro(value, true);
     * type 2 deletes a dynamic comment.
     */
    override fun onClick() {
        when (type) {
            2 -> {
                val dynamicDetailActivity = first as DynamicDetailActivity
                val playerInfo = second as PlayerInfo
                DynamicDetailActivity.helper
                dynamicDetailActivity.dialogManager.showProgressDialog()
                // The progress dialog is shown before the delete request is subscribed; the
                // subscription is kept in the activity's disposables, and CommentActionCallback
                // receives value.
                val observer = RxSubscriber.subscribe(
                        RxNet.get().serverApi.deleteDynamicComment(
                                dynamicId = dynamicDetailActivity.dynamicId, commentId = playerInfo.id),
                        CommentActionCallback(dynamicDetailActivity, value), ErrorCallback(5),
                        ActivityCallback(dynamicDetailActivity, 26), 8)
                val disposables = dynamicDetailActivity.disposables
                disposables.add(observer)
            }
            3 -> {
                val fragment = first as HotVideoRoomMasterMultiShowFragment
                val queueInfo = second as RoomQueueInfo
                (fragment.mvpPresenter as VideoRoomPresenter).setMicLock(value, !queueInfo.mRoomMicInfo.isMicLock)
            }
            4 -> {
                val roomInfo = first as RoomInfo?
                val fragment = second as HotVideoRoomSlaveMultiShowFragment
                // A null RoomInfo logs roomType 0 and roomId 0L; the presenter call does not
                // depend on it.
                val roomType = if (roomInfo != null) roomInfo.roomType else 0
                val roomId = if (roomInfo != null) roomInfo.roomId else 0L
                LogUtil.i("room_log-->IM",
                        "do checkHasUpCurrentMicro -- micPosition : $value ; isInviteUpMic : false ; roomType : $roomType ; roomId : $roomId")
                (fragment.mvpPresenter as VideoRoomPresenter).checkUpMicro(value, true)
            }
            5 -> {
                val fragment = first as HotVideoRoomSlaveMultiShowFragment
                val queueInfo = second as RoomQueueInfo
                (fragment.mvpPresenter as VideoRoomPresenter).setMicLock(value, !queueInfo.mRoomMicInfo.isMicLock)
            }
            10 -> {
                val fragment = first as VideoRoomMasterMultiDetailFragment
                val queueInfo = second as RoomQueueInfo
                (fragment.mvpPresenter as VideoRoomPresenter).setMicLock(value, !queueInfo.mRoomMicInfo.isMicLock)
            }
            11 -> {
                val fragment = first as VideoRoomSlaveMultiDetailFragment
                val roomInfo = second as RoomInfo?
                LogUtil.i("room_log-->IM",
                        "do checkHasUpCurrentMicro -- micPosition : $value ; isInviteUpMic : false ; roomType : " +
                                (if (roomInfo != null) roomInfo.roomType else 0) +
                                " ; roomId : " + (if (roomInfo != null) roomInfo.roomId else 0L))
                (fragment.mvpPresenter as VideoRoomPresenter).checkUpMicro(value, true)
            }
            else -> {
                val fragment = first as VideoRoomSlaveMultiDetailFragment
                val queueInfo = second as RoomQueueInfo
                (fragment.mvpPresenter as VideoRoomPresenter).setMicLock(value, !queueInfo.mRoomMicInfo.isMicLock)
            }
        }
    }
}
