/*
 * Routes one argument through one of many unrelated callback bodies chosen by actionId. Each body
 * casts the two captured values and the argument to the types it expects, then returns its result.
 * Most bodies return Unit. Case 1 returns true, case 2 returns the dialog it builds, case 12
 * returns a navigation entry or null, and cases 0, 5 and 13 return whatever their delegated call
 * returns. Any actionId outside 0 to 17 runs the video-call branch, and a mismatch between
 * actionId and the values fails at the first cast that doesn't fit.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.download.core.DownloadDispatcher
import com.caltevio.mobile.lucky.LuckyController
import com.caltevio.mobile.lucky.LuckyPrizeDialog
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyAdapter
import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment
import com.caltevio.mobile.room.avroom.widget.link.MicContainerView
import com.caltevio.mobile.room.avroom.widget.room.RoomMissionUpdateView
import com.caltevio.mobile.room.dialog.MultiShowTakeHerDialog
import com.caltevio.mobile.room.dialog.OpenLiveSettingsDialog
import com.caltevio.mobile.room.viewmodel.RoomActionViewModel
import com.caltevio.mobile.ui.match.GuildMatchController
import com.caltevio.mobile.ui.match.`GuildMatchHelper$GuildMatchState`
import com.caltevio.mobile.ui.match.info.PrizeInfo
import com.caltevio.mobile.ui.videocall.VideoCallMatchHandler
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.faceu.api.FaceUnityBeautyAPIImpl
import com.pelridor.xchat_core.faceunity.utils.egl.GLTextureBufferQueue
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.svg.SVGADecodeWrapper
import com.pelridor.xchat_core.player.db.PlayerMusicDao_Impl
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import io.agora.base.TextureBufferHelper

/**
 * Shared single-argument callback; [actionId] selects which body runs with the two captured values.
 */
class MultiActionFunction2(val actionId: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (actionId) {
            0 -> AdvancedMatchAutoReplyAdapter.onItemAction(
                first as BaseViewHolder,
                second as AdvancedMatchAutoReplyAdapter,
                arg as Int
            )
            1 -> {
                // When the view has image or text items, a cached entity for the bean's key is
                // reused. Otherwise one is built from the image items, text layouts and extra
                // image items, then cached. With neither kind of item, the plain video is shown.
                val view = first as BannerSvgaView
                val bean = second as BannerInfo.BannerSvgaBean
                val videoItem = arg as SVGAVideoEntity
                val key = bean.getKey()
                val textItems = view.textItems
                val imageItems = view.imageItems
                if (!imageItems.isNullOrEmpty() || !textItems.isNullOrEmpty()) {
                    val cached = DynamicEntityCache.entities[key]
                    if (cached != null) {
                        if (key == view.tag) view.showWithDynamicEntity(videoItem, cached)
                    } else {
                        val dynamicEntity = SVGADynamicEntity()
                        imageItems.map { item ->
                            val url = item["url"] ?: ""
                            val resolvedUrl = view.resolveImageUrl(url)
                            val imageKey = item["key"] ?: ""
                            SVGADynamicEntity.d(dynamicEntity, resolvedUrl, imageKey)
                        }
                        val videoWidth = videoItem.c.a
                        textItems.map { item ->
                            val paint = TextPaint()
                            // If the screen width reads zero, it is read again. The parent's width
                            // replaces it when the parent is a View with a positive width.
                            var width = DisplayUtils.getScreenWidth(view.context)
                            if (width == 0) {
                                width = DisplayUtils.getScreenWidth(view.context)
                                if (view.parent is View) {
                                    if ((view.parent as View).width > 0) {
                                        width = (view.parent as View).width
                                    }
                                }
                            }
                            val textSize = item["textSize"]?.toFloat() ?: 7.0f
                            val viewWidth = width.toFloat()
                            // Text sizes are given for a 375-wide design and scaled to the view and video width
                            paint.textSize = (textSize * viewWidth / 375.0f * viewWidth /
                                    viewWidth / viewWidth * videoWidth).toFloat()
                            // A missing colour defaults to opaque white. Only the exact value
                            // "bold" selects the bold typeface; anything else, including no value,
                            // uses the default.
                            paint.color = Color.parseColor(item["textColor"] ?: "#ffffffff")
                            paint.style = Paint.Style.FILL
                            paint.typeface = if (item["textStyle"] == "bold") {
                                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                            } else {
                                Typeface.DEFAULT
                            }
                            val text = item["text"] ?: ""
                            // With a width of Int.MAX_VALUE, the text breaks only at explicit line
                            // breaks and is centred.
                            val layout = StaticLayout.Builder.obtain(text, 0, item["text"]?.length ?: 0,
                                paint, Int.MAX_VALUE).setAlignment(Layout.Alignment.ALIGN_CENTER).build()
                            val textKey = item["key"] ?: ""
                            dynamicEntity.p = true
                            dynamicEntity.j[textKey] = layout
                        }
                        val extraImageItems = view.extraImageItems
                        extraImageItems.map { item ->
                            val url = item["url"] ?: ""
                            val resolvedUrl = view.resolveImageUrl(url)
                            val imageKey = item["key"] ?: ""
                            SVGADynamicEntity.d(dynamicEntity, resolvedUrl, imageKey)
                        }
                        // As on the cached path, drawing and caching happen only while the view's
                        // tag still equals the key, so a view whose tag has changed meanwhile is
                        // left as it is.
                        if (key == view.tag) {
                            DynamicEntityCache.entities[key] = dynamicEntity
                            view.showWithDynamicEntity(videoItem, dynamicEntity)
                        }
                    }
                } else if (key == view.tag) {
                    view.setVideoItem(videoItem)
                }
                true
            }
            2 -> {
                val info = first as PrizeInfo
                val controller = second as LuckyController
                val activity = arg as Activity
                // The dialog is the value returned for this case; the controller is passed on
                // inside a MultiActionCallback.
                LuckyPrizeDialog(activity, info, MultiActionCallback(controller, 25))
            }
            3 -> {
                val url = first as String
                val listener = second as DownloadListener
                val taskId = arg as Int
                // Drops the URL's task mapping and this listener from the task's listeners, then
                // releases the task id. A task with no listener list is skipped by the safe call.
                DownloadDispatcher.urlTasks.remove(url)
                DownloadDispatcher.taskListeners[taskId]?.remove(listener)
                DownloadDispatcher.releaseTask(taskId)
                Unit
            }
            4 -> {
                val dialog = first as ActionCodeDialog
                val holder = second as DialogHolder
                // A code equal to the dialog's actionCode starts the launcher; any other code runs
                // the dialog's fallback action. Either way, the holder's tip dialog (if any) is
                // dismissed, then the dialog itself.
                if (arg as Int == dialog.actionCode) {
                    ActivityLauncher.start(dialog.context, 0, "", 4, 0L, 104)
                } else {
                    dialog.fallbackAction.invoke()
                }
                val tipDialog = holder.dialog as TipDialog?
                tipDialog?.dismiss()
                dialog.dismiss()
                Unit
            }
            5 -> FaceUnityBeautyAPIImpl.onTextureOut(
                first as FaceUnityBeautyAPIImpl,
                second as TextureBufferHelper,
                arg as GLTextureBufferQueue.TextureOut
            )
            6 -> {
                val activity = first as FragmentActivity?
                val controller = second as GuildMatchController
                // Nothing happens unless the argument is true and an activity is present. The
                // current time is stored under the match-time key and the state is set to matching
                // before startMatch runs.
                if (arg as Boolean && activity != null) {
                    val key = GuildMatchController.matchTimeKey()
                    PreferenceStore.putLong(System.currentTimeMillis(), key)
                    controller.state = `GuildMatchHelper$GuildMatchState`.GUILD_STATE_MATCHING
                    controller.startMatch(activity, null)
                }
                Unit
            }
            7 -> {
                val fragment = first as LivePrepareFragment
                val dialog = second as OpenLiveSettingsDialog
                val checked = arg as Boolean
                val permissionInfo = fragment.permissionInfo
                // A permission object that forbids editing rejects the change. The tip is toasted,
                // or the fallback string when the tip is null or empty, and the switch is put back
                // to the fragment's stored value. With no permission object, the new value is
                // accepted.
                if (permissionInfo != null && !permissionInfo.isAutoIdalEdit()) {
                    val tip = fragment.permissionInfo?.getAutoIdalMsgTip()
                    val message = tip?.takeIf { it.isNotEmpty() }
                        ?: fragment.getString(R.string.unable_to_modified)
                    ToastUtils.showMessage(0, message)
                    val current = fragment.autoIdalEnabled
                    // Restore the switch without reacting to the change
                    dialog.ignoreCheckChange = true
                    val binding = dialog.binding
                    if (binding != null) {
                        // The ignore flag is set only around this assignment; with no binding the
                        // switch is left untouched.
                        binding.autoIdalSwitch.isChecked = current
                    }
                    dialog.ignoreCheckChange = false
                } else {
                    fragment.autoIdalEnabled = checked
                }
                Unit
            }
            8 -> {
                val user = first as UserInfo
                val fragment = second as LivePrepareFragment
                val status = arg as Int
                user.setWithdrawStatus(status)
                fragment.refreshWithdrawViews()
                Unit
            }
            9 -> {
                val container = first as MicContainerView
                val itemView = second as MicItemView
                container.removeView(itemView)
                Unit
            }
            10 -> {
                val fragment = first as MultiShowTakeHerDialog
                val binding = second as MultiShowTakeHerBinding
                val info = arg as VideoCallPriceInfo
                // Updates the hint only while the dialog is added and not detached or being
                // removed, so a price that arrives after it closes doesn't touch the binding.
                if (!fragment.isDetached && !fragment.isRemoving && fragment.isAdded) {
                    val price = info.getDurationPrice().toString()
                    val diamond = info.getDiamond() ?: ""
                    val generalCallPrice = info.getGeneralCallPrice()
                    var consumeText: String? = null
                    if (generalCallPrice != null) {
                        val consume = generalCallPrice.getConsume()
                        // A whole consume value drops its decimal part: 12.0 shows as "12" and
                        // 12.5 as "12.5". With no general call price, the last slot is an empty
                        // string.
                        consumeText = if (consume % 1.0 == 0.0) consume.toLong().toString() else consume.toString()
                    }
                    binding.priceHintText.text = fragment.getString(R.string.multi_show_take_her_price_hint,
                        price, diamond, consumeText ?: "")
                }
                Unit
            }
            11 -> {
                val destination = first as NavNode
                val controller = (second as NavHostHolder).controller
                val options = arg as NavOptionsSpec
                val animSpec = options.animSpec
                // Both transition animations are cleared first. For a graph destination, the
                // sequence generated from it is searched for the current node's parent. When
                // nothing matches, the pop target becomes the last node generated from the
                // controller's graph, popped inclusively.
                animSpec.enterAnim = 0
                animSpec.exitAnim = 0
                if (destination is NavNodeGraph) {
                    val iterator = SequenceBuilder.generate(MultiActionMapper(29), destination).iterator()
                    var found = false
                    while (iterator.hasNext()) {
                        val node = iterator.next() as NavNode
                        val current = controller.currentNode()
                        if (node == current?.parent) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        val graph = controller.graph
                            ?: error("You must call setGraph() before calling getGraph()")
                        options.popUpToId = (SequenceReader.last(
                            SequenceBuilder.generate(MultiActionHandler(0), graph)) as NavNode).identity.id
                        options.popUpToInclusive = true
                    }
                }
                Unit
            }
            12 -> {
                val navigator = first as NodeNavigator
                val navOptions = second as NavOptionsData
                val entry = arg as NavEntry
                val destination = entry.destination
                val entryArgs = entry.entryArgs
                var result: Any? = null
                // The result is null when the entry has no destination or the navigator returns
                // null. The same entry is returned when navigation lands on its own destination;
                // otherwise a new entry is created for the target with the arguments from
                // withDefaultArgs.
                if (destination != null) {
                    val target = navigator.navigate(destination, entryArgs.toBundle(), navOptions)
                    if (target != null) {
                        result = if (target == destination) {
                            entry
                        } else {
                            navigator.navigatorState().createEntry(target, target.withDefaultArgs(entryArgs.toBundle()))
                        }
                    }
                }
                result
            }
            // The list is cast only to List<*>, so its element types are not checked here.
            13 -> PlayerMusicDao_Impl.insertInTransaction(
                first as PlayerMusicDao_Impl,
                second as List<*>,
                arg as DbConnection
            )
            14 -> {
                val viewModel = first as RoomActionViewModel
                @Suppress("UNCHECKED_CAST")
                val callback = second as ((Boolean) -> Unit)?
                val granted = arg as Boolean
                // A denial goes through the view model, wrapped together with the callback and
                // false. A grant calls the callback directly with true, and does nothing when the
                // callback is null.
                if (!granted) {
                    viewModel.runAction(PermissionResultCallback(callback, granted))
                } else if (callback != null) {
                    callback.invoke(granted)
                }
                Unit
            }
            15 -> {
                val handler = first as RoomEventHandler
                @Suppress("UNCHECKED_CAST")
                val callback = second as () -> Unit
                // Only the argument 1001 posts event 17 with the chat-room event observable, and
                // the callback is then skipped; any other value runs the callback instead.
                val handled = (if (arg as Int != 1001) null else handler)?.let {
                    RoomEventNotifier.post(17, IMNetEaseManager.get().getChatRoomEventObservable())
                    Unit
                }
                if (handled == null) {
                    callback.invoke()
                }
                Unit
            }
            16 -> {
                val assetName = first as String
                val view = second as RoomMissionUpdateView
                val wrapper = arg as SVGADecodeWrapper
                // The asset name is set before the completion and error listeners are attached to
                // the decode wrapper.
                wrapper.setAssetsName(assetName)
                wrapper.onComplete(MultiActionListener(view, 1))
                wrapper.onError(MultiActionHandler(11))
                Unit
            }
            17 -> {
                val event = first as SingleLiveEvent
                val observer = second as EventObserver
                // Deliver only once per pending value
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(arg)
                }
                Unit
            }
            else -> {
                val handler = first as VideoCallMatchHandler
                val user = second as UserInfo
                val accepted = arg as Boolean
                // The handler is marked handled whether or not the call was accepted. Only
                // acceptance sends a VideoCallInfo with refuse type 3 and the user's uid as match
                // uid.
                handler.handled = true
                if (accepted) {
                    val callInfo = VideoCallInfo()
                    callInfo.setRefuseType(3)
                    callInfo.setMatchUid(user.getUid())
                    handler.sendCallInfo(callInfo)
                }
                Unit
            }
        }
    }
}
