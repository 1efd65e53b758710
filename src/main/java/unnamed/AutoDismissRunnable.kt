/*
 * Runs one deferred action picked by an integer code, so that a single Runnable class can be
 * posted for many unrelated targets. The constructor stores an untyped target and a code. run()
 * casts the target to the type its branch expects and acts on it, so a code paired with a target
 * of another type throws ClassCastException. Codes 0 to 28 each have their own branch, and every
 * other code falls through to a nullable callback. The branches share no state; each one reads and
 * writes only its own target.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.international.widget.video.FixedTextureView
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.recent.RecentContactsFragment
import com.netease.nim.uikit.session.dialog.QuickReplyEditDialog
import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.activity.RoomSelectBackgroundActivity
import com.caltevio.mobile.room.avroom.adapter.holder.MultiRoomInviteHolder
import com.caltevio.mobile.room.avroom.dialog.GameListDialog
import com.caltevio.mobile.room.avroom.page.RoomPageFragment
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView
import com.caltevio.mobile.room.avroom.widget.link.LinkNumTextView
import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView
import com.caltevio.mobile.room.avroom.widget.pk.PkResultView
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView
import com.caltevio.mobile.ui.home.dialog.RecommendRandomMatchDialog
import com.caltevio.mobile.ui.launch.activity.SplashActivity
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity
import com.caltevio.mobile.ui.me.setting.activity.LanguageActivity
import com.caltevio.mobile.ui.message.fragment.MessageTabListFragment
import com.caltevio.mobile.view.MicroWaveView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.GameRewardBannerInfo
import com.pelridor.xchat_core.translate.LanguageResourceManager
import kotlin.jvm.internal.Ref

class AutoDismissRunnable(
    val target: Any?,
    val opcode: Int
) : Runnable {

    override fun run() {
        when (opcode) {
0 -> {
            val activity = target as LanguageActivity
            Intent(activity, SplashActivity::class.java).let {
                // NEW_TASK together with CLEAR_TASK empties the current task before the splash
                // starts, so back cannot return to a screen inflated under the previous language.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(it)
                activity.finish()
            }
}
1 -> {
            val callback = target as LanguageResourceManager.CacheClearCallback
            LanguageResourceManager.clearCache(callback)
}
2 -> {
            val forwardState = target as ImForwardState
            // The in-flight flag is cleared before the retry decision, so it ends up false whether
            // or not a retry follows.
            forwardState.forwarding = false

            val token = forwardState.pendingToken
            val currentUid = CacheHolder.cache.let {
                (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore).currentUid
            }
            val roomId = token
            val isOnMic = AvRoomDataManager.get().isOnMic(currentUid)
            // A retry needs both a mic seat and a non-blank token. A null or whitespace-only token
            // only logs the skip.
            val hasToken = roomId != null && roomId.isNotBlank()
            if (isOnMic && hasToken) {
                // The count is pre-incremented, so the first retry logs 1.
                LogHelper.logCount(++forwardState.retryCount, "开始重试转发流，重试次数=", "room_log-->IM")
                forwardState.forward(roomId!!, allowOverride = true)
            } else {
                LogUtil.i("room_log-->IM", "忽略转发流重试，是否仍在麦上=$isOnMic，是否存在Token=$hasToken")
            }
}
3 -> {
            val textView = target as LinkNumTextView
            // The offset is applied at most once per pending state: after it is set,
            // hasPendingChange stays true and later runs do nothing. Views that are detached,
            // hidden or not yet measured are skipped.
            if (!textView.hasPendingChange && textView.isAttachedToWindow && textView.visibility == View.VISIBLE && textView.width > 0) {
            // 获取绑定控制条位置
            val parent = textView.parent
            if (parent is View && parent.width > 0) {
                val rootView = textView.rootView
                val controlRow = rootView.findViewById<VideoMasterBottomView>(R.id.bottom_view)?.let { master ->
                    master.binding?.controlRow?.takeIf { it.visibility == View.VISIBLE }?.let {
                        it.getLocationOnScreen(textView.rowLocation)
                        textView.rowLocation[0] to it.width
                    }
                }
                // If no visible control row is found, nothing changes and hasPendingChange stays
                // false, so a later run can try again.
                if (controlRow != null) {
                    parent.getLocationOnScreen(textView.locationBuffer)
                    // The position centres the text under the control row, in parent coordinates.
                    // Example: row at screen x 300 with width 200, parent at screen x 100, text
                    // width 80. Then rowLeft = 200 and rowCenter = 200 + 100 - 40 = 260. With a
                    // parent width of 400, maxOffset is 320, so 260 is kept.
                    val rowLeft = controlRow.first - textView.locationBuffer[0]
                    val rowCenter = rowLeft + controlRow.second / 2f - textView.width / 2f
                    val maxOffset = (parent.width - textView.width).coerceAtLeast(0)
                    // Subtracting left turns the wanted position inside the parent into a shift
                    // from the view's laid-out spot.
                    textView.translationX = rowCenter.coerceIn(0f, maxOffset.toFloat()) - textView.left
                    textView.hasPendingChange = true
                }
            }
        }
}
4 -> {
            val view = target as LiveOpenNotifyView
            view.dismiss()
}
5 -> {
            val imageView = target as AppCompatImageView
            imageView.visibility = View.GONE
            GlideImageLoader.cancelLoad(imageView)
}
6 -> {
            val textureView = target as FixedTextureView
            // runCatching swallows any exception from release, so a failing release cannot crash
            // the posted runnable.
            runCatching { textureView.release() }
}
7 -> {
            val fragment = target as MessageTabListFragment
            // Reloads only while the fragment is added and its list and adapter exist; otherwise
            // this run is dropped.
            if (fragment.isAdded && fragment.recyclerView != null && fragment.adapter != null) {
            fragment.reloadData()
        }
}
8 -> {
            val view = target as MicroWaveView
            view.invalidate()
}
9 -> {
            val holder = target as MultiRoomInviteHolder
            // Each run is a one-second countdown step: 1000 ms is taken off before the display is
            // refreshed.
            holder.remainingMillis -= 1000
            holder.updateInviteCountdown()
}
10 -> {
            val presenter = target as AudioPkPresenter
            val view = presenter.pkView ?: return
            val anchor = presenter.topAnchorView ?: return
            // An INVISIBLE view still keeps its size, so only GONE or an inactive PK restores the
            // original margin.
            if (!presenter.pkActive || (view.visibility != View.VISIBLE && view.visibility != View.INVISIBLE)) {
            presenter.restoreTopMargin()
            return
        }
            if (presenter.getPkHeight() <= 0) {
            // 等待测量完成
            if (presenter.pendingOffset++ < 20) {
                presenter.postLayoutUpdate()
            }
            return
        }
            presenter.pendingOffset = 0
            val lp = anchor.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
            val height = presenter.getPkHeight()
            val target = if (height <= 0) {
                presenter.baseTopMargin
            } else {
                // Negative offsets are clamped to 0, so the margin never drops below base plus top
                // bar. Example: base 10, offset -5, bar 40 gives 50.
                val safeOffset = presenter.calculateOffset(height).coerceAtLeast(0)
                presenter.baseTopMargin + safeOffset + presenter.topBarHeight.value
            }
            // When the margin changes, a layout-change listener reacts after the relayout. When it
            // is unchanged, no layout pass will come, so the position is updated directly.
            if (lp.topMargin != target) {
                presenter.pendingCountdown = true
                lp.topMargin = target
                anchor.layoutParams = lp
                anchor.addOnLayoutChangeListener(LayoutChangeListener(presenter, 6))
            } else {
                presenter.updatePkPosition()
            }
        }
}
11 -> {
            val activity = target as PhoneLoginActivity
            activity.isBackPressed = true
}
12 -> {
            val pageDetailView = target as PkPageDetailView
            pageDetailView.refreshPkViews()
}
13 -> {
            val resultView = target as PkResultView
            val anim = AnimationUtils.loadAnimation(resultView.context, R.anim.anim_pk_result_out)
            anim.setAnimationListener(ViewAnimationListener(false, resultView))
            resultView.startAnimation(anim)
}
14 -> {
            val preview = target as androidx.camera.core.c
            preview.o()
}
15 -> {
            val dialog = target as QuickReplyEditDialog
            QuickReplyEditDialog.c4(dialog)
}
16 -> {
            val setter = target as CountdownTextSetter
            // update runs only with a non-null count and gets its own copy of items. The text is
            // applied separately whenever it is set.
            setter.count?.toInt()?.let { count ->
            setter.update(count, setter.items?.let { ArrayList(it) })
        }
            setter.text?.let { text ->
            setter.holder?.textView?.text = text
        }
}
17 -> {
            val fragment = target as RecentContactsFragment
            RecentContactsFragment.c4(fragment)
}
18 -> {
            val dialog = target as RecommendRandomMatchDialog
            // Dismisses only while added and not already being removed. dismissAllowingStateLoss
            // avoids the exception that plain dismiss throws after state has been saved.
            if (dialog.isAdded && !dialog.isRemoving) {
            dialog.dismissAllowingStateLoss()
        }
}
19 -> {
            val retry = target as androidx.camera.video.f
            val context = retry.b
            // A cancelled retry returns before it logs or re-registers anything.
            if (context.cancelled) return
            AppLog.warn("Recorder", "Retry setupVideo #${context.attempt}")
            context.recorder.x().addListener(
                androidx.camera.video.e(context, context.taskHolder, context.timebase),
                context.recorder.e
            )
}
20 -> {
            val view = target as ReturnPreviousRoomView
            ReturnPreviousRoomView.hideExpandedText(view)
}
21 -> {
            val activity = target as RoomFrameActivity
            val detailFragment = activity.detailFragment
            // The detail fragment gets the first chance to consume back. Without one, the page
            // fragment's current video detail is asked, and with neither, back counts as not
            // consumed.
            val hasVideoStart = if (detailFragment != null) {
                detailFragment.interceptBackPressed()
            } else {
                val pageFragment = activity.pageHelper?.pageFragment
                if (pageFragment != null) {
                    LogUtil.i("RoomPageFragment", "onBack")
                    pageFragment.getCurrentVideoDetailFragment()?.interceptBackPressed() == true
                } else {
                    false
                }
            }
            if (!hasVideoStart) {
            // Both paths finish; only non-video rooms hide the keyboard first.
            if (AvRoomDataManager.get().isVideoRoom(activity.roomType)) {
                activity.finish()
            } else {
                activity.hideIME()
                activity.finish()
            }
        }
}
22 -> {
            val dialog = target as GameListDialog
            dialog.viewModel.selectRank(dialog.rankPage)
}
23 -> {
            val loader = target as RoomParamsLoader
            val handler = loader.handler
            val retry = loader.retryTask
            val queue = loader.pending
            // While attached and unpaused, each run sends one banner from the front of the queue,
            // or requests room data when the queue is empty or has just emptied. It always
            // reschedules itself 10 seconds later. Example: with banners A and B queued, run 1
            // sends A, and run 2 sends B and then requests data.
            if (loader.attached && !loader.paused) {
            if (queue.isNotEmpty()) {
                // Throws ClassCastException if the queue holds anything other than
                // GameRewardBannerInfo.
                val item = queue.removeAt(0) as GameRewardBannerInfo
                FlowContext.send("KEY_GAME_REWARD_BANNER_NOTICE", item)
                if (queue.isEmpty()) {
                    loader.requestRoomData()
                }
            } else {
                loader.requestRoomData()
            }
            // Removing the callback first leaves at most one pending retry.
            handler.removeCallbacks(retry)
            handler.postDelayed(retry, 10_000)
        }
}
24 -> {
            val view = target as EnterTransitionView
            view.setupEnterTransitionView(false)
            // Alpha is reset so the next showing starts opaque even after a fade-out.
            view.alpha = 1.0f
            view.visibility = View.GONE
}
25 -> {
            val pageFragment = target as RoomPageFragment
            val adapter = pageFragment.adapter
            if (adapter != null) {
            // The list is replaced with a single entry built from the current room data, and
            // lastUid is recorded at the same time.
            val placeholder = HomeRoom().apply {
                pageFragment.lastUid = AvRoomDataManager.get().roomUid
                roomId = AvRoomDataManager.get().roomId
                uid = AvRoomDataManager.get().roomUid
                roomType = 6
                avatar = AvRoomDataManager.get().cover
            }
            adapter.setNewData(arrayListOf(placeholder))
        }
}
26 -> {
            val activity = target as RoomSelectBackgroundActivity
            val selected = activity.selectedBackground
            // Result code 2 with index and URL is set only when a background was chosen. The
            // activity finishes either way.
            if (selected != null) {
            Intent().apply {
                putExtra("SELECT_INDEX", selected.id)
                putExtra("SELECT_URL", selected.picUrl)
                activity.setResult(2, this)
            }
        }
            activity.finish()
}
27 -> {
            val reporter = target as RoomStreamStatusReporter
            reporter.doReportStreamStart()
}
28 -> {
            // The Ref slot is read at run time. A null element means there is nothing to dispose.
            val handle = (target as Ref.ObjectRef<DisposableTask?>).element ?: return
            handle.dispose()
}
else -> {
            // The target may be null, in which case no callback fires.
            val listener = target as SvgaAnimationCallback?
            listener?.onError()
}
        }
    }
}
