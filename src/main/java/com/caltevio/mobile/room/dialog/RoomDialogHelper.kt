/*
 * Builds a plain alert dialog titled with the current room and reports the user's answer through
 * onResult as 1001 or 1002. The negative button and a cancel report 1002 at once. The follow
 * button sends the room follow request and reports only once the server answers or the request
 * fails, so onResult may come after the dialog has closed.
 */
package com.caltevio.mobile.room.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.caltevio.mobile.R
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.SingleSubscribers
import unnamed.ToastUtils

/**
 * The room's new-user dialog (RoomHelper.checkIsNewUser): a new user three minutes into a room is asked to
 * follow it. The answer is 1001 when the room was followed, else 1002 (closed, or the follow was refused).
 */
object RoomDialogHelper {

    fun show(context: Context, onResult: (Int) -> Unit) {
        // The room is read once, when the dialog is built, and the follow button uses that same
        // room even if the current room changes while the dialog is open.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        AlertDialog.Builder(context)
            .setTitle(roomInfo?.title)
            .setMessage(R.string.room_new_user_follow_tip)
            .setPositiveButton(R.string.follow) { _, _ ->
                if (roomInfo == null) {
                    // With no current room there is nothing to follow, so 1002 is reported without
                    // sending a request.
                    onResult(1002)
                    return@setPositiveButton
                }
                // Same request as the seat panel's follow button (AudioMicroView.attentionRoom).
                SingleSubscribers.subscribe(
                    RxNet.get().getServerApi().doAttentionRoom(
                        ParamsFactory.create().apply {
                            // The signed-in user's uid and ticket from the auth core name who
                            // follows.
                            this["uid"] = ServiceLocator.get(IAuthCore::class.java).currentUid.toString()
                            this["ticket"] = ServiceLocator.get(IAuthCore::class.java).ticket
                            this["roomId"] = roomInfo.roomId.toString()
                        }).singleOrError(),
                    { result: Any? ->
                        val answer = result as? ServiceResult<*>
                        // Only a ServiceResult that reports success counts as followed; a failed
                        // or unexpected result shows its message, if any, and gives 1002.
                        if (answer?.isSuccess == true) {
                            onResult(1001)
                        } else {
                            ToastUtils.showToast(0, answer?.message)
                            onResult(1002)
                        }
                    },
                    { throwable: Any? ->
                        ToastUtils.showToast(0, (throwable as? Throwable)?.message)
                        // A failed request also shows its message and gives 1002, so the caller
                        // still gets an answer.
                        onResult(1002)
                    }
                )
            }
            .setNegativeButton(R.string.cancel) { _, _ -> onResult(1002) }
            .setOnCancelListener { onResult(1002) }
            .show()
    }
}
