/*
 * Maps a numeric action code to one behaviour of the user profile screen and runs it in invoke.
 * Each branch reads or changes state on the UserInfoActivity it holds, such as userInfo,
 * joinedChannel, followed and its dialog manager. The branches also call shared singletons for
 * room data, the live preview, follows and video calls. Branches that leave the screen for a room
 * or a call first clear joinedChannel and stop the preview.
 */
package unnamed

import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.im.friend.IIMFriendCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

/**
 * Actions of [UserInfoActivity], picked by [action].
 */
class UserInfoClickHandler(
    val activity: UserInfoActivity,
    val action: Int,
) : () -> Any? {
    /**
     * Every branch returns a value: a trace string or null for 0, the preview's end for 2, Unit
     * otherwise.
     */
    override fun invoke(): Any? = when (action) {
        // Builds a trace only when the launching intent carries nav_activity; otherwise the chain
        // yields null. A missing trace tag becomes 0.
        0 -> activity.intent
            ?.takeIf { it.hasExtra("nav_activity") }
            ?.let { intent ->
                UserInfoNavTrace(
                    navTraceTag = intent.getIntExtra("nav_trace_tag", 0),
                    activity = intent.getStringExtra("nav_activity") ?: "unknown",
                    rootFragment = intent.getStringExtra("nav_root_fragment"),
                    currentFragment = intent.getStringExtra("nav_current_fragment"),
                    dialogFragment = intent.getStringExtra("nav_dialog"),
                )
            }
            ?.let { NavigationUtils.buildFragmentSourceJson(it) }

        1 -> {
            // With no user info loaded, invoke returns Unit here and nothing else happens.
            val userInfo = activity.userInfo ?: return Unit
            // True only when the screen was opened from a live room and this user's uid matches
            // the current room's uid.
            val isInCurrentRoom = activity.isInLiveRoom &&
                userInfo.uid == AvRoomDataManager.get().currentRoomInfo?.uid

            // Closing any open personal chat and this screen goes back to the room already joined
            // rather than opening it again.
            if (isInCurrentRoom) {
                val chatActivity = ActivityStack.getInstance().findActivity(PersonalChatActivity::class.java)
                if (chatActivity != null) chatActivity.finish()
                activity.finish()
            } else {
                activity.joinedChannel = false
                PreviewManage.instance.stop()

                // Example: livingRoomType 8 with userState 1 gives true; a userState of 2 always
                // gives false.
                val isInVoiceChat =
                    (activity.userInfo?.livingRoomType == 3 ||
                        activity.userInfo?.livingRoomType == 8 ||
                        activity.userInfo?.livingRoomType == 12 ||
                        activity.userInfo?.inRoomType == 3) &&
                        activity.userInfo?.userState != 2

                // 6 is used unless the user is in a room of another type than 10
                val callType =
                    if (userInfo.userState != 0 && isInVoiceChat && userInfo.livingRoomType != 10) userInfo.livingRoomType
                    else 6

                // Example: userState 1 and livingRoomType 8 open type 8. Type 10, or a user whose
                // userState is 0, falls back to 6.
                activity.openLiveRoom(callType, userInfo.uid)
            }
            Unit
        }

        // The live preview of the user's room ends 10 s after it starts.
        2 -> Runnable { activity.stopPreview() }

        3 -> {
            if (!activity.useDefaultAvatar) {
                GlideImageLoader.loadImageWithDefaults(
                    activity.binding.ivAvatar,
                    activity.userInfo?.avatar,
                    true,
                    0,
                    4,
                )
            }
            Unit
        }

        4 -> {
            // A followed user gets a confirmation dialog before unfollowing, while following
            // happens at once.
            if (activity.followed) {
                activity.dialogManager
                    .showConfirmDialog(
                        activity.getString(
                            if (ServiceLocator.getCore(IIMFriendCore::class.java)
                                    .isMyFriend(activity.userId.toString())
                            ) R.string.cancel_attention_tip
                            else R.string.ensure_cancel_attention
                        ),
                        true,
                        ActionTask {
                            // The confirmation dialog is dismissed before the progress dialog is
                            // shown.
                            activity.dialogManager.dismissDialog()
                            activity.dialogManager.showProgressDialog()
                            // Because of ?., no unfollow call is made when getCore returns null.
                            ServiceLocator.getCore(IPraiseCore::class.java)?.cancelPraise(activity.userId.toString(), true)
                        },
                    )
            } else {
                activity.dialogManager.showProgressDialog()
                ServiceLocator.getCore(IPraiseCore::class.java)?.praise(activity.userId.toString())
            }
            Unit
        }

        5 -> {
            // Returns early with Unit when there is no user, before any event is logged or the
            // preview is stopped.
            val userInfo = activity.userInfo ?: return Unit
            FirebaseStatisticManager.onFirebaseEvent("click_user_info_video_call")
            activity.joinedChannel = false
            PreviewManage.instance.stop()
            // These fields are set before startCallWithUser is given the user info.
            activity.userInfo?.videoCallSource = 6
            activity.userInfo?.trackPath = activity.token
            VideoCallBusinessHandler.getInstance()
                .startCallWithUser(userInfo)
            Unit
        }

        else -> {
            // Nothing is opened when userInfo is null.
            activity.userInfo?.let { userInfo ->
                val roomUid =
                    if (userInfo.inRoomType == 3 || userInfo.inRoomType == 12) userInfo.inRoomUid
                    else userInfo.uid
                // For inRoomType 3 or 12, the room the user is in is opened, using inRoomUid and
                // that type. Example: inRoomType 12 opens type 12 at inRoomUid. Otherwise the
                // user's own room opens, with livingRoomType.
                val callType =
                    if (userInfo.inRoomType == 3 || userInfo.inRoomType == 12) userInfo.inRoomType
                    else userInfo.livingRoomType
                activity.openLiveRoom(callType, roomUid)
            }
            Unit
        }
    }
}
