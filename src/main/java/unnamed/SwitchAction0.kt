/*
 * A single lambda class that dispatches on caseId to one action. Each branch casts target to the
 * type it needs, so a mismatched target throws ClassCastException. The return value depends on the
 * branch: Unit, null, a binding, a configured adapter or a zip entry. Any caseId outside 0 to 16
 * reaches the zip branch.
 */
package unnamed

import android.content.Intent
import android.widget.RadioButton

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomOnlineUserAdapter
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyListDialog
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.ms.base.VideoLinkMsModeBaseFragment
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog
import com.caltevio.mobile.room.dialog.VideoRoomOnlineDialog
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog
import com.caltevio.mobile.ui.example.VerificationLoginAuthDebugActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.videocall.VideoCallHandler
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import java.util.zip.ZipInputStream

/**
 * target must match the type that the branch chosen by caseId casts to.
 */
class SwitchAction0(
        val target: Any,
        val caseId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val that = target as SingerMemberDialog
            val context = that.context
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra("url", BaseUrl.VIP_PRIVILEGE)
            intent.putExtra("startLocalStorage", true)
            // context!! throws if the dialog has no context.
            context!!.startActivity(intent)
            Unit
        }
        1 -> {
            val that = target as SingleButtonAlertDialog
            that.apply {
                // The dialog is dismissed first, so onButtonClick runs after it is gone. A null
                // onButtonClick only dismisses.
                that.dismiss()
                that.onButtonClick?.invoke()
            }
            Unit
        }
        2 -> {
            val that = target as VerificationLoginAuthDebugActivity
            that.apply {
                dialogManager.justDismiss()
                val fbToken = _binding.fbToken.logFormat()
                // Logs in with the formatted token together with the phone number and country code
                // held by the activity.
                ServiceLocator.get(IAuthCore::class.java).phoneLoginByFirebaseDebugAuth(fbToken, phoneNumber, countryInfo.countryCode)
            }
            Unit
        }
        3 -> {
            val that = target as VideoCallHandler
            that.apply {
                // Nothing happens when callInfo is null.
                grandDialogClient.callInfo?.cancelAndDismiss()
            }
            Unit
        }
        4 -> {
            val that = target as RadioButton
            that.apply {
                val clientConfigure = ServiceLocator.get(IUserCore::class.java)?.clientConfigure
                // A missing config counts as camera not closed. For example, closeCamera false
                // gives isChecked true and stores "1". closeCamera true gives isChecked false and
                // stores "0".
                val closeCamera = clientConfigure?.isCloseCamera ?: false
                that.isChecked = !closeCamera
                clientConfigure?.setCloseCamera(if (!closeCamera) "1" else "0")
                // updateClientConfigure is called even when clientConfigure is null.
                ServiceLocator.get(IUserCore::class.java)?.updateClientConfigure(clientConfigure)
            }
            Unit
        }
        5 -> {
            val that = target as VideoCallOneMasterRoomFragment
            that.apply {
                LogUtil.i("room_log-->IM", "guest render video fail -> joinChannelSuccess: $pendingFlag")
                FirebaseStatisticManager.onFirebaseEvent("exit_by_another_enter_room_time_out")
                // The Firebase event is logged on both paths. pendingFlag false gives status 3003
                // and exitRoom(21, true); true gives 3001 and exitRoom(3, true).
                if (!pendingFlag) {
                    VideoCallBusinessHandler.getInstance().updateCallStatus(3003)
                    exitRoom(21, true)
                } else {
                    VideoCallBusinessHandler.getInstance().updateCallStatus(3001)
                    exitRoom(3, true)
                }
            }
            Unit
        }
        6 -> {
            val that = target as BaseBindingFragment
            // Cases 6, 7 and 9 return the binding bound to the root_layout view rather than Unit.
            FragmentBaseBinding.bind(that.findViewById(R.id.root_layout))
        }
        7 -> {
            val that = target as VideoCallRemindDialog
            DialogBaseBinding.bind(that.findViewById(R.id.root_layout))
        }
        8 -> {
            val that = target as VideoLinkMsModeBaseFragment
            that.apply {
                AvRoomDataManager.get().linkMSRoomInfo?.let {
                    // The room is entered only when linkMSRoomInfo exists and its msRoomUid is
                    // positive.
                    if (it.msRoomUid > 0) {
                        RoomNavigator.enterRoom(this.requireContext(), it.msRoomUid, 12, "")
                    }
                }
            }
            Unit
        }
        9 -> {
            val that = target as BaseBindingHolder
            HolderBaseBinding.bind(that.findViewById(R.id.root_layout))
        }
        10 -> {
            val that = target as CameraController
            that.apply {
                switchCamera()
            }
            Unit
        }
        11 -> {
            val that = target as VideoRoomMasterDetailFragment
            that.apply {
                // The message list is locked before the gift menu opens. This branch returns null.
                messageListLocked = true
                showGiftMenuDialog()
            }
            null
        }
        12 -> {
            val that = target as VideoRoomMasterMultiDetailFragment
            that.apply {
                // Only imgRes is set on the new function item.
                val item = RoomFunctionBean().apply {
                    imgRes = R.mipmap.ic_room_video_open
                }
                addRoomFunction(item)
            }
            null
        }
        13 -> {
            val that = target as VideoRoomOnlineDialog
            // Returns the adapter, created without data. Item types 0 and 1 share the normal
            // layout and types 2 to 5 get title or empty layouts. The dialog acts as the
            // load-more, item-click and child-click listener.
            VideoRoomOnlineUserAdapter(null).apply {
                addItemType(0, R.layout.list_item_online_user_normal)
                addItemType(1, R.layout.list_item_online_user_normal)
                addItemType(2, R.layout.list_item_online_user_normal_title)
                addItemType(3, R.layout.list_item_online_user_vip_title)
                addItemType(4, R.layout.list_item_online_user_vip_empty)
                addItemType(5, R.layout.list_item_online_user_normal_empty)
                setOnLoadMoreListener(that, that.recyclerView)
                onItemChildClickListener = that
                onItemClickListener = that
                setEnableLoadMore(true)
            }
        }
        14 -> {
            val that = target as VideoRoomSlaveDetailFragment
            that.apply {
                dismissDialog()
            }
            null
        }
        15 -> {
            val that = target as ControllerListener
            // A listener attached to a different fragment type throws ClassCastException.
            val fragment = that.fragment as VideoRoomSlaveMultiDetailFragment
            if (AvRoomDataManager.get().isApplyMicroInMultiVideoRoom) {
                // The old apply-list dialog is dismissed before the new one is stored and shown,
                // so the fragment keeps one reference.
                fragment.dismissApplyListDialog()
                val dialog = MultiMicroApplyListDialog()
                fragment.applyListDialog = dialog
                dialog.applyDisposable = SlaveMultiDetailCallback(fragment, 5)
                fragment.showDialog(dialog)
            } else {
                val context = fragment.requireContext()
                val content = fragment.getString(R.string.apply_mic_from_owner)
                val onConfirm = SlaveMultiDetailAction(fragment, 1)
                // Below, isDarkTheme masks uiMode with 0x30, the night bits, and compares with 32,
                // night on. A uiMode of 0x21 therefore gives true.
                val popupSettings = PopupSettings()
                // night mode follows the system ui mode
                popupSettings.isDarkTheme = (context.resources.configuration.uiMode and 0x30) == 32
                val cancelText = ResUtils.getString(R.string.cancel)
                val confirmText = ResUtils.getString(R.string.confirm)
                // Confirming runs SlaveMultiDetailAction through PopupListenerAction; cancelling
                // uses DismissListener(false).
                val confirmListener = PopupListenerAction(onConfirm, 6)
                val cancelListener = DismissListener(false)
                val popup = ConfirmPopup(context)
                // There is no title, and the cancel button stays visible.
                popup.title = null
                popup.content = content
                popup.cancelText = cancelText
                popup.confirmText = confirmText
                popup.cancelListener = cancelListener
                popup.confirmListener = confirmListener
                popup.isHideCancel = false
                popup.popupInfo = popupSettings
                popup.show()
            }
            null
        }
        16 -> {
            val that = target as WealthUpGradeDialog
            that.apply {
                // Case 16 only dismisses the dialog.
                dismiss()
            }
            Unit
        }
        else -> {
            val that = target as ZipInputStream
            // Returns the next entry of the stream, or null once no entries remain.
            that.getNextEntry()
        }
    }
}
