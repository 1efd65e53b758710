/*
 * Runs one of many unrelated actions, chosen by the integer type given at construction, so one
 * Runnable class can be posted for all of them. Each branch casts target and argument to the types
 * its action needs. It then either works on them inline or hands them to a static method. If the
 * type and the objects don't match, a ClassCastException is thrown when run() executes, not at
 * construction. Types 0 to 23 each have their own branch. Types 11 and 12 share state on an
 * IndexingJob: 11 clears its hash and replaces its timer, and 12 compares fresh data against that
 * hash.
 */
package unnamed

import android.hardware.SensorEvent
import android.util.Log
import android.view.Surface
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFh1qSDK
import com.appsflyer.internal.AFj1oSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.FacebookSdk
import com.netease.nim.uikit.session.activity.WatchMessagePictureActivity
import com.netease.nimlib.biz.response.a_2
import com.netease.nimlib.net.trace.TraceRoute
import com.netease.nimlib.report.c_2
import com.netease.nimlib.sdk.NotificationFoldStyle
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper
import com.caltevio.mobile.R
import com.caltevio.mobile.room.call.virtual.dialog.VirtualUserInfoDialog
import com.caltevio.mobile.room.dialog.UserInfoDialog
import com.pelridor.xchat_core.nim.uinfo.UserInfoObservable
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger

class DispatchRunnable7(private val type: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val impl: TextureViewImpl = target as TextureViewImpl
                val completer: SurfaceRequestWrapper = argument as SurfaceRequestWrapper
                val surfaceRequest = impl.surfaceRequest
                // The stored request is cleared only when it is the very instance passed in
                // (identity, not equality), so a newer request set meanwhile stays. The pending
                // preview callback is cancelled either way.
                if ((surfaceRequest != null) && (surfaceRequest === completer)) {
                    impl.surfaceRequest = null
                    impl.pendingFuture = null
                }
                val callback = impl.callback
                if (callback != null) {
                    callback.cancelPendingPreview()
                    impl.callback = null
                }
            }

            1 -> {
                TraceRoute.d(target as TraceRoute, argument as String)
            }

            2 -> {
                val runnable: Runnable = target as Runnable
                val runnableAgent: Releasable = argument as Releasable
                try {
                    runnable.run()
                } finally {
                    // Being in finally, release runs even when the runnable throws.
                    runnableAgent.release()
                }
            }

            3 -> {
                val dialog: UserInfoDialog = target as UserInfoDialog
                val cover: String? = argument as String
                // Fragment resources can only be read while the fragment is added. When it is
                // detached or being removed, the update is skipped and the cover URL is dropped.
                if (!dialog.isDetached && !dialog.isRemoving && dialog.isAdded) {
                    dialog.setAvatarTopMargin(dialog.resources.getDimensionPixelSize(R.dimen.user_info_dialog_normal_bg_top))
                    ImageLoader.loadImageWithCurrentDrawable(dialog.binding.ivBg, cover)
                }
            }

            4 -> {
                UserInfoObservable.notifyUserInfoUpdated(target as UserInfoObservable, argument as MutableList<String>)
            }

            5 -> {
                V2ConversationDBHelper.a(target as V2ConversationDBHelper, argument as MutableMap<String?, *>?)
            }

            6 -> {
                val callback: FileCallback = target as FileCallback
                // A null file passes through to onFileReady unchanged.
                val file = argument as File?
                callback.onFileReady(file)
            }

            7 -> {
                val this0 = target as androidx.camera.video.i
                val actionTarget = argument as ActionTarget
                // G runs only when the argument is the same instance held in o at run time. An
                // argument that is no longer current makes this a no-op.
                if (actionTarget === this0.o) {
                    this0.G()
                }
            }

            8 -> {
                val callback = target as SurfaceCallback
                val oldSurfaceState = argument as SurfaceUpdateState
                // The registry's list is cast to ArrayList, which throws if it holds another list
                // type. The callback is taken out of both the registry and the pending set.
                val set = oldSurfaceState.registry.callbacks as ArrayList<SurfaceCallback?>
                set.remove(callback)
                oldSurfaceState.pendingCallbacks.remove(callback)
            }

            9 -> {
                val eis = target as androidx.camera.video.k
                val surface = argument as Surface
                eis.h.a(surface)
            }

            10 -> {
                val webView = target as OwnerMicroView
                val countViewRef = argument as AtomicInteger
                val wrapper = webView.getContainer()
                // With fewer than two children nothing changes, including the counter. With three
                // children the counter is set to 3 and the child at index 1 is removed, leaving
                // two.
                if (wrapper != null && wrapper.childCount >= 2) {
                    countViewRef.set(wrapper.childCount)
                    wrapper.removeViewAt(1)
                }
            }

            11 -> {
                val this0 = target as IndexingJob
                val task = argument as TextScrollTask
                // Once IndexingJob is recorded as failed, both type 11 and type 12 return without
                // doing anything.
                val disabledClasses = FailedClassRegistry.failedClasses

                if (!disabledClasses.contains(IndexingJob::class.java)) {
                    try {
                        try {
                            val indexTimer = this0.indexTimer
                            // Cancelling the old timer first keeps a single timer driving the
                            // task. Clearing hash makes the next type-12 run index its data even
                            // if it is unchanged.
                            indexTimer?.cancel()
                            this0.hash = null
                            val timer = Timer()
                            // The task runs immediately, then every 1000 ms.
                            timer.scheduleAtFixedRate(task, 0, 1000)
                            this0.indexTimer = timer
                        } catch (e: Exception) {
                            // This catch takes every Exception, so the outer catch only sees other
                            // Throwables such as Errors.
                            Log.e(IndexingJob.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        // Recording the class here disables types 11 and 12 from then on.
                        FailedClassRegistry.record(IndexingJob::class.java, e)
                    }
                }
            }

            12 -> {
                val data = target as String
                val this0 = argument as IndexingJob
                val disabledClasses = FailedClassRegistry.failedClasses

                if (disabledClasses.contains(IndexingJob::class.java)) {
                    return
                }

                try {
                    // Kotlin's toByteArray encodes the string as UTF-8.
                    val bytes = data.toByteArray()
                    val md5: String? = try {
                        // If MD5 is unavailable, md5 becomes null, which never equals hash, so
                        // indexing always runs in that case.
                        val digest = MessageDigest.getInstance("MD5")
                        digest.update(bytes)

                        StringBuilder().apply {
                            val hashBytes = digest.digest()
                            for (i in hashBytes) {
                                // Each byte becomes two hex digits, high nibble then low. The
                                // masks drop sign extension: byte -1 gives 0xf0 shr 4 = 15 and 0xf
                                // = 15, written "ff". The whole digest comes to 32 characters.
                                append(((i.toInt() and 0xf0) shr 4).toString(16))
                                append((i.toInt() and 0xf).toString(16))
                            }
                        }.toString()
                    } catch (e: NoSuchAlgorithmException) {
                        null
                    }

                    val session = NetworkSession.current()

                    // Data whose hash equals the last indexed one is skipped. Otherwise the new
                    // md5 is passed to index along with the request.
                    if (md5 != null && md5 == this0.hash) {
                        return
                    }
                    val request = IndexingRequests.build(data, session, FacebookSdk.b())
                    this0.index(request, md5)
                } catch (e: Throwable) {
                    // Any failure, including while building or sending the request, disables types
                    // 11 and 12 through the registry.
                    FailedClassRegistry.record(IndexingJob::class.java, e)
                }
            }

            13 -> {
                val traceId = target as String
                val body = argument as String
                // The event is logged with an empty feature array.
                SuggestedEvents.logSuggestedEvent(traceId, body, floatArrayOf())
            }

            14 -> {
                val dialog = target as VirtualUserInfoDialog
                val url = argument as String
                // Same guard and resource lookup as type 3, but this sets the frame margin of
                // VirtualUserInfoDialog.
                if (!dialog.isDetached && !dialog.isRemoving) if (dialog.isAdded) {
                    dialog.setFrameTopMargin(
                        dialog.resources.getDimensionPixelSize(R.dimen.user_info_dialog_normal_bg_top)
                    )
                    ImageLoader.loadImageWithCurrentDrawable(dialog.binding.ivBg, url)
                }
            }

            15 -> {
                WatchMessagePictureActivity.O3(target as WatchMessagePictureActivity, argument as IMMessage)
            }

            16 -> {
                c_2.b(
                    target as com.netease.nimlib.report.model.b,
                    argument as com.netease.nimlib.report.extension.i
                )
            }

            17 -> {
                // Here and in types 18, 20, 21 and 23, the nullable casts let a null target or
                // argument reach the callee.
                com.netease.nimlib.i.c.b0(target as BlackListChangedNotify?, argument as ArrayList<String?>?)
            }

            18 -> {
                com.netease.nimlib.i.c.s0(target as String?, argument as V2NIMFriendDeletionType?)
            }

            19 -> {
                AFa1uSDK.e(target as AFa1uSDK, argument as AFh1qSDK)
            }

            20 -> {
                AFj1oSDK.a(target as AFj1oSDK?, argument as SensorEvent?)
            }

            21 -> {
                AFj1rSDK.g(target as AFj1rSDK?, argument as Runnable?)
            }

            22 -> {
                com.netease.nimlib.l.d.c(target as com.netease.nimlib.l.d, argument as NotificationFoldStyle)
            }

            23 -> {
                com.netease.nimlib.v2.n.f.e(
                    target as String?,
                    argument as V2NIMP2PMessageMuteMode?
                )
            }

            else -> {
                // Every type not matched above lands here. Its objects must fit these two casts,
                // or a ClassCastException is thrown.
                com.netease.nimlib.biz.c.d.j.d(target as com.netease.nimlib.biz.e.e.n, argument as a_2)
            }
        }
    }
}
