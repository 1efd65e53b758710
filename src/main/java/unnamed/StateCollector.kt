/*
 * Routes each value emitted by a Kotlin flow to one of many UI update routines, picked by the
 * integer kind fixed at construction. The target is cast to the screen, view, dialog, controller
 * or collector that kind expects, and the value is cast to the type that branch reads, such as
 * review info, task info, countdown numbers, service results, folding features or lists. Most
 * branches write straight into view bindings, adapters or fields held by the target. A few
 * branches forward the value unchanged to another collector or observer. Kinds 0 through 22 have
 * their own branches, and every other kind falls through to the verification-code countdown.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.window.layout.FoldingFeature
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseRvListFragment
import com.caltevio.mobile.room.avroom.dialog.PickBoxDialog
import com.caltevio.mobile.room.avroom.dialog.guard.RoomFansWeekRankDialog
import com.caltevio.mobile.room.avroom.page.RoomPageController
import com.caltevio.mobile.room.avroom.widget.audiopk.HousePkView
import com.caltevio.mobile.room.avroom.widget.room.AnchorTaskView
import com.caltevio.mobile.room.avroom.widget.room.BoxInfo
import com.caltevio.mobile.room.avroom.widget.room.ImageBannerView
import com.caltevio.mobile.room.dialog.GameTreasureDialog
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.ui.home.activity.SearchIdActivity
import com.caltevio.mobile.ui.home.dialog.CallRecordDialog
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.caltevio.mobile.ui.home.fragment.AudioListFragment
import com.caltevio.mobile.ui.home.fragment.AudioTabFragment
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity
import com.caltevio.mobile.ui.me.user.fragment.SecondLanguageSelectFragment
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity
import com.caltevio.mobile.ui.review.AnchorReviewCameraFragment
import com.caltevio.mobile.ui.review.AnchorReviewCongratsFragment
import com.caltevio.mobile.ui.review.AnchorReviewTipFragment
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.ActRoomPopInfo
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.AnchorTaskInfo
import com.pelridor.xchat_core.room.bean.GiftPagerSelectorInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import com.pelridor.xchat_core.user.bean.LanguageInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Flow collector that runs one of several collector bodies on [target],
 * chosen by [kind].
 */
class StateCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Neither kind nor target is checked beforehand, so a mismatched pair fails at the first cast
     * with a ClassCastException. A null value in a branch that casts with as Number or as
     * ServiceResult also throws.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Null review info is allowed here. The progress text is then left as it was.
                val info = value as AnchorReviewInitInfo?
                val fragment = target as AnchorReviewCameraFragment
                if (info != null) {
                    val count = info.videoCount
                    val total = info.videoTotal
                    // The award progress string gets the current count and a total that has passed
                    // through resolveVideoTotal rather than the raw videoTotal field.
                    fragment.binding.progressText.text = fragment.getString(
                        R.string.anchor_review_award_progress,
                        count.toString(),
                        AnchorReviewCameraFragment.resolveVideoTotal(total).toString()
                    )
                }
            }

            1 -> {
                // The elvis return ends emit on a null value, so the congrats fragment keeps the
                // total it already shows.
                val info = value as AnchorReviewInitInfo? ?: return
                (target as AnchorReviewCongratsFragment).showVideoTotal(info.videoTotal)
            }

            2 -> {
                // As in kind 1, a null value returns early and leaves the unlock tip unchanged.
                val info = value as AnchorReviewInitInfo? ?: return
                (target as AnchorReviewTipFragment).updateUnlockTip(info.videoTotal)
            }

            3 -> {
                val info = value as AnchorTaskInfo?
                val taskView = target as AnchorTaskView
                // A null info clears the URL, because the safe call yields null.
                taskView.url = info?.htmlUrl
                val isInPk = AvRoomDataManager.get().hasMemberInPk()
                // The pk state is read from the room data manager on every emission and applied to
                // the view before setData runs.
                AnchorTaskView.onPkStateChangeEvent(taskView, isInPk)
                taskView.setData(info)
            }

            // The emitted value is ignored. Each emission clears the list by showing an empty
            // page.
            4 -> {
                (target as AudioListFragment).showPageData(emptyList())
            }

            5 -> {
                val popInfo = value as ActRoomPopInfo?
                val audioTabFragment = target as AudioTabFragment
                // Returns early while the fragment is not added, since its binding is used below.
                if (!audioTabFragment.isAdded) return
                val entranceView = audioTabFragment.binding.roomEntranceView
                entranceView.popInfo = popInfo
                // A null pop info or a null title shows an empty title. A null binding skips both
                // the title and the cover image updates.
                entranceView.binding?.titleText?.text = popInfo?.roomTitle ?: ""
                entranceView.binding?.coverImage?.let { image ->
                    GlideImageLoader.loadImageWithSizeAndPlaceholder(image, popInfo?.roomPic, R.drawable.nim_avatar_default, 100)
                }
                // Visibility is recomputed last, after popInfo has been stored on the view.
                entranceView.updateVisibility()
            }

            6 -> {
                val fragment = target as BaseRvListFragment<*>
                val binder = fragment.binder
                // The value is ignored. Any emission dismisses the fragment's binder if it has
                // one.
                binder?.dismiss()
            }

            7 -> {
                // The value is a count of seconds. It is multiplied by 1000 because formatClock
                // receives milliseconds, so 75 becomes 75000.
                val s = (value as Number).toLong()
                val dialog = target as CallRecordDialog
                dialog.binding.durationText.text = TimeUtils.formatClock(s * 1000)
                // When the count reaches zero, the dialog's countdown job is cancelled if it
                // exists.
                if (s == 0L) {
                    dialog.countDownJob?.cancel(null)
                }
            }

            // Forwards the value unchanged to the target's emitValue.
            8 -> {
                (target as SuspendTarget).emitValue(value)
            }

            9 -> {
                // When the target has no listener, the emission is dropped before the folding
                // feature is used.
                val info = value as FoldingFeature?
                val listener = (target as FlowMapFunction).listener ?: return
                val slidingPaneLayout = listener.owner as SlidingPaneLayout
                // The new folding feature is stored on the layout before the transition starts.
                slidingPaneLayout.v = info
                val transition: Transition = ChangeBounds()
                transition.setDuration(300L)
                // The easing is a cubic curve with control points (0.2, 0) and (0, 1).
                transition.setInterpolator(PathInterpolatorCompat.create(0.2f, 0.0f, 0.0f, 1.0f))
                // beginDelayedTransition has to run before requestLayout so that the bounds change
                // from the next layout pass is captured and animated over 300 ms.
                TransitionManager.beginDelayedTransition(slidingPaneLayout, transition)
                slidingPaneLayout.requestLayout()
            }

            10 -> {
                val count = (value as Number).toLong()
                val dialog = target as GameTreasureDialog
                // Skips the update once the dialog is detached, is being removed or is not added,
                // since its binding is written below.
                if (dialog.isDetached || dialog.isRemoving || !dialog.isAdded) return
                // Progress counts elapsed seconds. With countdownMillis 10000 and count 3, it is
                // 10 - 3 = 7.
                dialog.binding.progressBar.progress = ((dialog.countdownMillis / 1000) - count).toInt()
                dialog.binding.countdownText.text = count.toString()
                // At zero the dialog is marked ready, both counters are hidden and an endless
                // wobble animation starts.
                if (count == 0L) {
                    dialog.ready = true
                    dialog.binding.progressBar.visibility = View.GONE
                    dialog.binding.countdownText.visibility = View.GONE
                    // The rotation keyframes swing 10 degrees each way and return to 0, and each
                    // cycle lasts 1000 ms.
                    dialog.rotateAnimator = ObjectAnimator.ofFloat(
                        dialog.binding.treasureImage,
                        "rotation",
                        *floatArrayOf(0f, 10f, 0f, -10f, 0f, 10f, 0f)
                    )
                    // Because it repeats forever, the animator keeps running until something else
                    // stops rotateAnimator.
                    dialog.rotateAnimator?.repeatCount = ValueAnimator.INFINITE
                    dialog.rotateAnimator?.duration = 1000
                    dialog.rotateAnimator?.start()
                }
            }

            11 -> {
                val info = value as GiftPagerSelectorInfo?
                val giftPagerSelector = target as GiftPagerSelector
                // Nothing happens while the selector has no binding.
                val binding = giftPagerSelector.binding ?: return
                // currentTag becomes the cp id. It becomes an empty string when the info, its
                // process object or the id is null.
                giftPagerSelector.currentTag = if (info?.userCpProcessVO?.cpId != null) {
                    info.userCpProcessVO?.cpId ?: ""
                } else {
                    ""
                }

                // With no partner user, the level text, progress and both medals are hidden and
                // the info layout is shown with an empty-couple placeholder. Only the logged-in
                // user's avatar is loaded.
                if (info == null || info.userCpProcessVO?.cpUserVO == null) {
                    CollectionUtils.hide(binding.cpMedalSvga)
                    CollectionUtils.hide(binding.cpNextMedalSvga)
                    CollectionUtils.hide(binding.cpLevelText)
                    CollectionUtils.hide(binding.cpProgressBar)
                    CollectionUtils.show(binding.cpInfoLayout)
                    binding.partnerAvatar.setImageResource(R.mipmap.bg_user_info_couple_empty)
                    val userInfo = (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
                    GlideImageLoader.loadImageWithDefaults(binding.myAvatar, userInfo?.avatar, true)
                } else {
                    // With a partner present, the level text and progress bar replace the info
                    // layout.
                    CollectionUtils.show(binding.cpLevelText)
                    CollectionUtils.show(binding.cpProgressBar)
                    CollectionUtils.hide(binding.cpInfoLayout)
                    info.userCpProcessVO?.let { vo ->
                        val userInfo = (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
                        GlideImageLoader.loadImageWithDefaults(binding.myAvatar, userInfo?.avatar, true)
                        // A null or empty partner avatar falls back to the empty-couple image.
                        if (vo.cpUserVO?.avatar.isNullOrEmpty()) {
                            binding.partnerAvatar.setImageResource(R.mipmap.bg_user_info_couple_empty)
                        } else {
                            GlideImageLoader.loadImageWithDefaults(binding.partnerAvatar, vo.cpUserVO?.avatar)
                        }
                        // A percent of 1.0 or more shows the level-up tip in an accent color.
                        // Below that, the tip lists the remaining value and the next level in
                        // white.
                        if (vo.cpDistanceNextGradePercent >= 1.0f) {
                            binding.cpLevelText.setTextColor(
                                ColorUtils.getColor(
                                    giftPagerSelector.context,
                                    R.color.color_FFFF9162
                                )
                            )
                            binding.cpLevelText.setText(R.string.cp_space_can_level_up_tip)
                        } else {
                            binding.cpLevelText.setTextColor(
                                ColorUtils.getColor(
                                    giftPagerSelector.context,
                                    R.color.color_white
                                )
                            )
                            // The remaining value and the next grade, formatted by formatLevel
                            // with the Lv. prefix, fill the tip template.
                            val html = String.format(
                                Locale.US,
                                giftPagerSelector.context.getString(R.string.gift_pager_cp_exper_upgrade_tips),
                                vo.cpDistanceNextGradeValue.toString(),
                                StringUtils.formatLevel(vo.cpCanReachNextGrade, "Lv.")
                            )
                            // The formatted string is passed through HtmlUtils, and the parsed
                            // result becomes the level text.
                            HtmlUtils.fromHtml(
                                html,
                                ScreenMetricsUtil.getScreenWidth(giftPagerSelector.context),
                                { spanned -> binding.cpLevelText.text = spanned }
                            )
                        }
                        // The fraction is scaled to a 0 to 100 value, so 0.45 gives 45. toInt
                        // truncates, so 0.999 gives 99.
                        binding.cpProgressBar.setProgressCompat(
                            (vo.cpDistanceNextGradePercent * 100).toInt(),
                            true
                        )
                        binding.cpProgressBar.setSecondaryProgress((vo.cpDistanceNextGradePercent * 100).toInt())
                        // The scale of 100 matches the percent conversion above.
                        binding.cpProgressBar.max = 100
                        // The current medal is shown only when a medal exists and cpCanReachGrade
                        // is above zero.
                        val showMedal = vo.cpCanReachMedal?.let { medal ->
                            if (vo.cpCanReachGrade <= 0) null else medal
                        }
                        if (showMedal != null) {
                            binding.cpMedalSvga.a()
                            CollectionUtils.show(binding.cpMedalSvga)
                            // Without a decrypted animation URL, the SVGA player is loaded with
                            // null and the static medal url is loaded as an image. Otherwise the
                            // animation URL is played.
                            val loaded = if (showMedal.decryptVggUrl.isNullOrEmpty()) {
                                SvgaUrlPlayer.load(binding.cpMedalSvga, null as String?)
                                CollectionUtils.show(binding.cpMedalSvga)
                                GlideImageLoader.loadImageWithDefaults(binding.cpMedalSvga, showMedal.url)
                            } else {
                                SvgaUrlPlayer.load(binding.cpMedalSvga, showMedal.decryptVggUrl)
                                Unit
                            }
                            // The animation branch yields Unit, so only the image branch's return
                            // value can hide the medal here.
                            if (loaded == null) {
                                CollectionUtils.hide(binding.cpMedalSvga)
                            }
                        } else {
                            CollectionUtils.hide(binding.cpMedalSvga)
                        }
                        // The next medal is shown only below grade 7. For example, grade 6 shows
                        // it and grade 7 hides it.
                        val showNextMedal = vo.cpCanReachNextMedal?.let { medal ->
                            if (vo.cpCanReachGrade >= 7) null else medal
                        }
                        if (showNextMedal != null) {
                            binding.cpNextMedalSvga.a()
                            CollectionUtils.show(binding.cpNextMedalSvga)
                            val loaded = if (showNextMedal.decryptVggUrl.isNullOrEmpty()) {
                                SvgaUrlPlayer.load(binding.cpNextMedalSvga, null as String?)
                                CollectionUtils.show(binding.cpNextMedalSvga)
                                GlideImageLoader.loadImageWithDefaults(binding.cpNextMedalSvga, showNextMedal.url)
                            } else {
                                SvgaUrlPlayer.load(binding.cpNextMedalSvga, showNextMedal.decryptVggUrl)
                                Unit
                            }
                            if (loaded == null) {
                                CollectionUtils.hide(binding.cpNextMedalSvga)
                            }
                        } else {
                            CollectionUtils.hide(binding.cpNextMedalSvga)
                        }
                    } ?: run {
                        // The elvis operator tests the value of the whole let block, so this also
                        // runs whenever that block evaluates to null, not only when
                        // userCpProcessVO is null.
                        val userInfo = (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
                        GlideImageLoader.loadImageWithDefaults(binding.myAvatar, userInfo?.avatar, true)
                    }
                }
            }

            12 -> {
                // The count is narrowed to Int before it reaches updateCount.
                val count = (value as Number).toInt()
                (target as HousePkView).updateCount(count)
            }

            13 -> {
                // Scrolls the banner smoothly to the emitted position.
                val position = (value as Number).toInt()
                (target as ImageBannerView).smoothScrollToPosition(position)
            }

            // Passes the value on to the target, which is itself a flow collector.
            14 -> {
                (target as FlowCollector<Any?>).emit(value)
            }

            15 -> {
                val records = value as List<*>?
                val activity = target as PenaltyRecordActivity
                // Only page type 1 with a non-empty list broadcasts the new-record key with 0. The
                // records are shown in every case, null included.
                if (activity.pageType == 1 && records != null && !records.isEmpty()) {
                    FlowContext.send("KET_NEW_PENALTY_RECORD_PUSH", 0)
                }
                activity.showRecords("", 0, records)
            }

            16 -> {
                // With null info, the safe call gives null and toString turns it into the text
                // null for the diamond argument.
                val info = value as BoxInfo?
                PickBoxDialog.peekBinding(target as PickBoxDialog).rewardText.text =
                    ViewUtils.getString(R.string.open_box_get_present, info?.diamond.toString())
            }

            17 -> {
                val it = value as ServiceResult<*>
                val dialog = target as RoomContinentsListDialog
                // Loading is hidden before the result is checked, so it clears on both outcomes.
                dialog.getLoadingHelper().hide()
                // A returned user opens that user's page by uid and closes the dialog. No user
                // shows the not-found toast.
                val userInfo = it.data as UserInfo?
                userInfo?.let { u ->
                    UserInfoNavigator.start(dialog.requireContext(), u.uid)
                    dialog.dismiss()
                } ?: ToastUtils.showToast(1, dialog.getString(R.string.no_this_guy))
            }

            18 -> {
                val seconds = (value as Number).toInt()
                // Days come from integer division, so 90061 seconds gives 90061 / 86400 = 1 and
                // the text starts with 1d. The rest is formatted as HH:mm:ss from milliseconds.
                RoomFansWeekRankDialog.peekBinding(target as RoomFansWeekRankDialog).countdownText.text =
                    ViewUtils.getString(
                        R.string.time_guard_week_time,
                        (seconds / 24 / 60 / 60).toString() + "d " + TimeUtils.formatDate(seconds.toLong() * 1000, "HH:mm:ss")
                    )
            }

            19 -> {
                val info = value as VideoInfoWrap?
                val controller = target as RoomPageController
                // started is reset on every emission, before the result is handled.
                controller.started = false
                // loaded is non-null only for a non-empty room list. Rooms whose uid equals the
                // fragment's lastUid are filtered out before adding, and the page number advances
                // by one.
                val loaded = info?.roomList?.takeIf { it.isNotEmpty() }?.let { roomList ->
                    controller.fragment?.let { pageFragment ->
                        val adapter = pageFragment.adapter
                        adapter?.addData(roomList.filter { it.uid != pageFragment.lastUid })
                        LogHelper.logCount(roomList.size, "addData --> size = ", "RoomPageFragment")
                    }
                    controller.pageNumber = controller.pageNumber + 1
                }
                // When nothing was loaded and the controller already holds more than five rooms,
                // paging restarts at page 1 and a new load is requested.
                if (loaded == null && controller.roomList.size > 5) {
                    controller.pageNumber = 1
                    controller.requestLoad()
                }
            }

            // Forwards the value to the observer's onNext.
            20 -> {
                (target as ResultObserver2).onNext(value)
            }

            21 -> {
                val response = value as ServiceResult<*>
                val activity = target as SearchIdActivity
                val binding = activity.binding
                // Loading is hidden first, so it clears whether or not a user came back.
                FutureUtils.hideLoading(binding.contentLayout)
                val userInfo = response.data as UserInfo?
                if (userInfo != null) {
                    activity.userInfo = userInfo
                    GlideImageLoader.loadImageWithDefaults(binding.avatarImage, userInfo.avatar)
                    binding.nickText.text = userInfo.nick
                    // The in-room view needs room info and an unblocked account. A blocked account
                    // shows only the blocked view.
                    CollectionUtils.setVisible(binding.inRoomView, userInfo.inRoomInfo != null && !userInfo.isBlockedAccount)
                    CollectionUtils.setVisible(binding.blockedView, userInfo.isBlockedAccount)
                    binding.notFoundView.visibility = View.GONE
                    binding.resultLayout.visibility = View.VISIBLE
                } else {
                    // With no user, the not-found view takes the place of the result layout.
                    binding.notFoundView.visibility = View.VISIBLE
                    binding.resultLayout.visibility = View.GONE
                }
            }

            22 -> {
                val it = value as ServiceResult<*>
                val fragment = target as SecondLanguageSelectFragment
                val list = it.data as List<LanguageInfo>?
                val userInfo = (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
                // selectType 1 matches against the user's first language. Any other value matches
                // against the second language.
                val languageOfSelect = if (fragment.selectType == 1) {
                    userInfo?.language?.firstLanguage
                } else {
                    userInfo?.language?.secondLanguage
                }
                // The list item whose language equals the user's is marked selected and stored in
                // the view model. A null or empty code selects nothing.
                val myLanguage = languageOfSelect?.takeIf { it.isNotEmpty() }?.let { lang ->
                    list?.firstOrNull { item -> item.language == lang }?.apply {
                        isSelect = true
                        fragment.getLanguageViewModel().selectedLanguage = this
                    }
                }
                val displayList = ArrayList<LanguageInfo>()
                // selectType 1 puts one title row above the full list. Otherwise, a found current
                // language adds a title row, a copy of it as a 1002 row and a second title row
                // before the list. With no current language, only the list is shown.
                if (fragment.selectType == 1) {
                    displayList.add(LanguageInfo().apply {
                        itemType = 1001
                        title = fragment.getString(R.string.primary_Language_explain)
                    })
                    displayList.addAll(list ?: emptyList())
                } else if (myLanguage != null) {
                    displayList.add(LanguageInfo().apply {
                        itemType = 1001
                        title = fragment.getString(R.string.my_language)
                    })
                    displayList.add(LanguageInfo().apply {
                        itemType = 1002
                        name = myLanguage.name
                        language = myLanguage.language
                    })
                    displayList.add(LanguageInfo().apply {
                        itemType = 1001
                        title = fragment.getString(R.string.more_selections)
                    })
                    displayList.addAll(list ?: emptyList())
                } else {
                    displayList.addAll(list ?: emptyList())
                }
                val emptyMsg = fragment.getString(R.string.empty)
                val startPage = fragment.initialPage
                fragment.hideStatus()
                // Title rows count toward the size check. With pageSize 20, a first page of 12
                // rows calls loadMoreEnd, and later pages append their rows.
                if (CollectionUtils.isNotEmpty(displayList)) {
                    if (fragment.currentPage == startPage) {
                        fragment.refreshLayout.finishRefresh()
                        fragment.adapter.setNewData(displayList)
                        if (displayList.size < fragment.pageSize) {
                            fragment.adapter.loadMoreEnd()
                        } else {
                            fragment.adapter.loadMoreComplete()
                        }
                    } else {
                        fragment.adapter.addData(displayList)
                        fragment.adapter.loadMoreComplete()
                    }
                } else if (fragment.currentPage == startPage) {
                    // An empty first page clears the adapter, scrolls to the top and shows the
                    // empty state, or a network error when offline.
                    fragment.adapter.setNewData(null)
                    fragment.refreshLayout.finishRefresh()
                    fragment.recyclerView.smoothScrollToPosition(0)
                    if (NetworkUtils.isNetworkAvailable(fragment.hostContext)) {
                        fragment.showNoData(R.mipmap.icon_yu_chat_list_empty, emptyMsg)
                    } else {
                        fragment.showNetworkError()
                    }
                } else if (NetworkUtils.isNetworkAvailable(fragment.hostContext)) {
                    // An empty later page ends loading more while online. When offline, the page
                    // counter steps back by one before the load is marked failed.
                    fragment.adapter.loadMoreEnd(true)
                } else {
                    fragment.currentPage = fragment.currentPage - 1
                    fragment.adapter.loadMoreFail()
                }
                fragment.adapter.loadMoreEnd()
            }

            else -> {
                // Every kind not matched above lands here, and the value is read as a countdown
                // count.
                val count = (value as Number).toInt()
                val activity = target as VerifyCodeActivity
                // Below 150 the tip layout and text become visible, so 149 shows them and 150 does
                // not.
                if (count < 150) {
                    activity.binding.tipLayout.visibility = View.VISIBLE
                    activity.binding.tipText.visibility = View.VISIBLE
                }
                activity.showCountDown(count)
                // At zero the countdown is reset, drawn again at 0 and the resend label is set.
                if (count == 0) {
                    activity.resetCountDown()
                    activity.showCountDown(0)
                    activity.binding.resendText.text = activity.getString(R.string.resend_code)
                }
            }
        }
    }
}
