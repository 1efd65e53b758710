/*
 * Performs one deferred action on an untyped target, chosen by type, so one Runnable class can be
 * posted for camera, sticker, view, dialog, room, wallet and messaging-SDK work. Each branch casts
 * target to the class it needs, so target and type must be paired by the caller; a mismatch throws
 * ClassCastException when run, not when constructed. Several branches first check that their
 * target is still usable, such as an attached view, an added dialog, a live activity or a non-null
 * listener.
 */
package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.processing.SurfaceProcessorNode
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.netease.nimlib.ai.c_2
import com.netease.nimlib.sdk.ai.result.NIMAIModelCallResult
import com.netease.nimlib.sdk.ai.result.NIMAIModelStreamCallResult
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView
import com.caltevio.mobile.room.call.virtual.dialog.VirtualUserInfoDialog
import com.caltevio.mobile.room.dialog.UserInfoDialog
import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity
import com.caltevio.mobile.ui.me.user.activity.UserAutoMatchActivity
import com.caltevio.mobile.ui.me.user.fragment.UserInfoFragment
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.pelridor.xchat_core.home.StickerInfo
import com.pelridor.xchat_core.manager.sticker.StickerFileManager
import com.pelridor.xchat_core.room.bean.RoomInfo

/**
 * Any type outside 0 to 28 runs the default branch, which casts target to V2NIMConversation.
 */
class SwitchRunnable2(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Types 0 to 5, 10 and 11 each make one call on the target's own class after the cast.
            0 -> (target as ScreenFlashState).complete()
            1 -> StickerFileManager.loadSticker(target as StickerInfo)
            2 -> {
                // Closes every output edge in the consumer's outputs; a null outputs does nothing.
                val outputs = (target as EntryConsumer).outputs as SurfaceProcessorNode.Out?
                if (outputs != null) {
                    for (edge in outputs.values as Collection<*>) {
                        (edge as OutputEdge).close()
                    }
                }
            }
            3 -> (target as JankCallback).dispatch()
            4 -> (target as CameraController).execute()
            5 -> (target as ImageCaptureCallbacks).callback.onCaptureProcessProgressed(100)
            6 -> {
                // Sets the view's current text back on it; Spanned text is copied into a new
                // SpannableStringBuilder with BufferType.SPANNABLE so its spans stay, other text
                // is set as a plain String. Nothing happens if the view is null, not attached to a
                // window, or has null text.
                val textView = (target as AutoGoneEndAction).textView
                if (textView != null && textView.isAttachedToWindow) {
                    val text = textView.text
                    if (text != null) {
                        if (text is Spanned) {
                            textView.setText(SpannableStringBuilder(text), TextView.BufferType.SPANNABLE)
                        } else {
                            textView.setText(text.toString())
                        }
                    }
                }
            }
            7 -> {
                val userAutoMatchActivity = target as UserAutoMatchActivity
                UserAutoMatchActivity.INITIAL_STATE
                userAutoMatchActivity.dialogManager.dismissDialog()
                ToastUtils.showShortToastRes(0, userAutoMatchActivity.getString(R.string.picture_data_exception))
            }
            8 -> {
                val userInfoDialog = target as UserInfoDialog
                UserInfoDialog.helper
                // Avatar and frame are set to 126 dp square only while the dialog is added and
                // neither detached nor being removed; branch 19 does the same resizing.
                if (!userInfoDialog.isDetached && !userInfoDialog.isRemoving && userInfoDialog.isAdded) {
                    userInfoDialog.getBinding().avatarView.layoutParams.width = DensityUtils.dpToPx(126)
                    userInfoDialog.getBinding().avatarView.layoutParams.height = DensityUtils.dpToPx(126)
                    userInfoDialog.getBinding().frameView.layoutParams.width = DensityUtils.dpToPx(126)
                    userInfoDialog.getBinding().frameView.layoutParams.height = DensityUtils.dpToPx(126)
                }
            }
            9 -> {
                val userInfoFragment = target as UserInfoFragment
                UserInfoFragment.dialogUtil
                userInfoFragment.onCoupleClick()
            }
            10 -> UserMetadata.a(target as UserMetadata)
            11 -> (target as CameraLogger).onError()
            12 -> {
                val videoCallMultiMasterRoomFragment = target as VideoCallMultiMasterRoomFragment
                // Focusability, including in touch mode, is enabled before requestFocus; branch 13
                // does the same on the slave fragment.
                videoCallMultiMasterRoomFragment.binding.messageInput.setFocusable(true)
                videoCallMultiMasterRoomFragment.binding.messageInput.setFocusableInTouchMode(true)
                videoCallMultiMasterRoomFragment.binding.messageInput.requestFocus()
            }
            13 -> {
                val videoCallMultiSlaveRoomFragment = target as VideoCallMultiSlaveRoomFragment
                videoCallMultiSlaveRoomFragment.binding.messageInput.setFocusable(true)
                videoCallMultiSlaveRoomFragment.binding.messageInput.setFocusableInTouchMode(true)
                videoCallMultiSlaveRoomFragment.binding.messageInput.requestFocus()
            }
            14 -> {
                val roomInfo = target as RoomInfo
                RoomLauncher.instance
                // The dialog goes on the topmost activity from ActivityStack, for the user
                // roomInfo.uid; it is skipped when there is no top activity or ActivityUtils
                // reports it not alive.
                val activity = ActivityStack.getInstance().topActivity()
                if (activity != null && ActivityUtils.isAlive(activity)) {
                    DialogUtil.showUserDialog(activity, 0, null, 18, true, roomInfo.uid)
                }
            }
            15 -> (target as androidx.camera.video.i).o()
            16 -> (target as androidx.camera.video.k).k.b(null)
            17 -> {
                // Replays a click on the listener's action view; a null listener or view makes
                // this a no-op.
                val operationListener = (target as VideoSlaveBottomView).operationListener
                if (operationListener != null) {
                    val actionView = operationListener.actionView
                    if (actionView != null) {
                        actionView.performClick()
                    }
                }
            }
            18 -> {
                val observer = target as ClickViewObserver
                // Skipped once ClickViewObserver is listed in CrashGuard.failedClasses. Otherwise
                // every view collected under the activity's root that ViewFilter does not skip,
                // and whose text has 1 to 300 characters, gets a listener through MedalNavigator
                // with the activity's local class name. Exceptions are swallowed silently; other
                // Throwables go to CrashGuard.handleThrowable.
                if (!CrashGuard.failedClasses.contains(ClickViewObserver::class.java)) {
                    try {
                        val activityRef = observer.activityRef
                        // activityRef is read twice, once for the root view and once for the
                        // activity; both results are null-checked before the walk.
                        val rootView = ActivityStack.getRootView(activityRef.get() as Activity?)
                        val currentActivity = activityRef.get() as Activity?
                        if (rootView != null && currentActivity != null) {
                            for (view in ViewHierarchy.collectViews(rootView)) {
                                if (ViewFilter.shouldSkip(view)) {
                                    continue
                                }
                                val text = ViewHierarchy.getText(view)
                                // E.g. empty text or 301 characters is skipped, while exactly 300
                                // characters gets a listener.
                                if (text.length > 0 && text.length <= 300) {
                                    ViewObserverRegistry.observed
                                    MedalNavigator.attachListener(view, rootView, currentActivity.localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ClickViewObserver::class.java, e)
                    }
                }
            }
            19 -> {
                val virtualUserInfoDialog = target as VirtualUserInfoDialog
                VirtualUserInfoDialog.helper
                if (!virtualUserInfoDialog.isDetached && !virtualUserInfoDialog.isRemoving && virtualUserInfoDialog.isAdded) {
                    virtualUserInfoDialog.getBinding().avatarView.layoutParams.width = DensityUtils.dpToPx(126)
                    virtualUserInfoDialog.getBinding().avatarView.layoutParams.height = DensityUtils.dpToPx(126)
                    virtualUserInfoDialog.getBinding().frameView.layoutParams.width = DensityUtils.dpToPx(126)
                    virtualUserInfoDialog.getBinding().frameView.layoutParams.height = DensityUtils.dpToPx(126)
                }
            }
            20 -> {
                val editText: View = target as EditText
                VoiceGroupDetailActivity.DEFAULT_TYPE
                try {
                    // Looks up the input method service by its context name and asks it to show
                    // the keyboard for the EditText with flags 0; a null service does nothing and
                    // exceptions are only printed.
                    val inputMethodManager = editText.context.getSystemService("input_method") as InputMethodManager?
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editText, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            21 -> {
                val walletActivity = target as WalletActivity
                WalletActivity.helper
                walletActivity.onPurchaseCompleted()
            }
            // Types 22 to 28 and the default pass target to static SDK calls; each cast fixes
            // which class the target must be.
            22 -> com.netease.nimlib.v2.n.a.d(target as V2NIMAIModelStreamCallResult)
            23 -> com.netease.nimlib.v2.n.a.c(target as V2NIMAIModelCallResult)
            24 -> c_2.d(target as NIMAIModelCallResult)
            25 -> com.netease.nimlib.i.c.H(target as com.netease.nimlib.v2.l.b.g)
            26 -> com.netease.nimlib.report.c_2.c(target as com.netease.nimlib.report.model.b)
            27 -> com.netease.nimlib.i.c.v0(target as com.netease.nimlib.v2.b.a.a)
            28 -> c_2.c(target as NIMAIModelStreamCallResult)
            else -> com.netease.nimlib.v2.n.c.d(target as V2NIMConversation)
        }
    }
}
