/*
 * Bundles many unrelated one-argument callbacks into one Function1 class. Each instance captures a
 * receiver and an integer kind, and invoke picks the branch for that kind. The branch casts the
 * receiver and the argument to the types it expects and runs that callback's body. A receiver or
 * argument of the wrong type for the chosen kind throws ClassCastException at the first cast, so
 * the creator must pair them correctly. Most branches return Unit; a few return a new dialog or
 * whatever a delegated call returns. Many branches react to room events by numeric code or push
 * results of async work into activities, fragments and views.
 */
package unnamed

import android.os.Bundle
import android.text.Spanned
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import com.netease.nim.uikit.recent.RecentContactsFragment
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.adapter.multi.MultiRoomInviteAdapter
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroInviteListFragment
import com.caltevio.mobile.room.avroom.widget.audiopk.PKView
import com.caltevio.mobile.room.avroom.widget.msg.RoomMessageListFragment
import com.caltevio.mobile.room.avroom.widget.pk.PkResultView
import com.caltevio.mobile.room.avroom.widget.room.RewardTaskView
import com.caltevio.mobile.room.avroom.widget.room.RoomRecommendView
import com.caltevio.mobile.room.dialog.NewAnchorTaskEndRemindDialog
import com.caltevio.mobile.room.dialog.NewAnchorTaskNotifyDialog
import com.caltevio.mobile.room.dialog.NewAnchorTaskProgressDialog
import com.caltevio.mobile.room.dialog.hour.view.OfficeAudioRoomRankView
import com.caltevio.mobile.room.dialog.level.fragment.RoomLevelRewardFragment
import com.caltevio.mobile.room.dialog.pk.PkInvitedInfoDialog
import com.caltevio.mobile.room.dialog.pk.PkMatchingDialog
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.caltevio.mobile.ui.home.fragment.BaseRankContributeListItemFragment
import com.caltevio.mobile.ui.home.fragment.RankContributeListAgentItemFragment
import com.caltevio.mobile.ui.home.fragment.RankContributeListFragment
import com.caltevio.mobile.ui.home.fragment.RankContributeListGiftItemFragment
import com.caltevio.mobile.ui.home.fragment.RankContributeListWealthItemFragment
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity
import com.caltevio.mobile.ui.me.setting.activity.NetworkAnalysisActivity
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity
import com.caltevio.mobile.ui.me.wallet.income.viewmodel.IncomeViewModel
import com.caltevio.mobile.ui.message.fragment.ReceivedMessageListFragment
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.home.ItemRecommendRoom
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean
import com.pelridor.xchat_core.user.bean.NewAnchorTaskNotifyBean
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import java.io.File
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

/**
 * target is the captured receiver and kind selects the branch in invoke; both are fixed at
 * construction, so one instance always runs the same callback on the same object.
 */
public class RecommendHost(
    public open val target: Any?,
    public open val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kinds 0 to 28 have their own branches, and the else branch takes every other kind, so any
     * unlisted kind is treated as the UserInfoActivity callback.
     */
    public override operator fun invoke(p1: Any?): Any? {
        val receiver = this.target
        // Only kind 0 uses idx; it stays -1 when no invite entry matches the event's account.
        var idx = -1
        return when (this.kind) {
            0 -> {
                val fragment = receiver as MultiMicroInviteListFragment
                // A null argument is accepted here because the cast is to a nullable RoomEvent,
                // and it leaves the list untouched.
                var event = p1 as RoomEvent?
                if (event != null) {
                    // Only event code 9 goes on; any other code nulls the event so the block below
                    // is skipped.
                    if (event.getEvent() != 9) {
                        event = null
                    }
                    if (event != null) {
                        // Scans the adapter's data for the first member whose account equals the
                        // event's account, then takes that member's index.
                        for (member in (fragment.adapter as MultiRoomInviteAdapter).getData()) {
                            if (member.getAccount() == event.getAccount()) {
                                idx = (fragment.adapter as MultiRoomInviteAdapter).getData().indexOf(member)
                                break
                            }
                        }
                        // The entry is removed only when a match was found, but the adapter is
                        // notified after any code 9 event, even if nothing was removed.
                        if (idx >= 0) {
                            (fragment.adapter as MultiRoomInviteAdapter).getData().removeAt(idx)
                        }
                        (fragment.adapter as MultiRoomInviteAdapter).notifyDataSetChanged()
                    }
                }
                Unit
            }

            1 -> {
                val activity = receiver as MyIncomeActivity
                (activity.viewModel.value as IncomeViewModel).refresh()
                Unit
            }

            // Delegates to the activity's static handler and returns whatever that handler
            // returns.
            2 -> NetworkAnalysisActivity.onDiagnosticEvent(receiver as NetworkAnalysisActivity, p1 as NetworkDiagnosis)
            3 -> {
                val bean = receiver as NewAnchorTaskNotifyBean
                // Kinds 3 to 5 ignore the argument and return a newly built dialog for the
                // captured bean; nothing in this branch shows it, so the caller receives the
                // dialog as the result.
                NewAnchorTaskNotifyDialog(bean)
            }

            4 -> {
                val bean = receiver as NewAnchorTaskProgressBean
                NewAnchorTaskProgressDialog(bean)
            }

            5 -> {
                val bean = receiver as NewAnchorTaskEndRemindBean
                NewAnchorTaskEndRemindDialog(bean)
            }

            6 -> {
                val view = receiver as OfficeAudioRoomRankView
                // The argument must be a RoomEvent or null; any other type throws here.
                val event = p1 as RoomEvent?
                if (view.isActive && view.showOnMicOnly && event != null && event.getEvent() != 9) {
                    // The event type is read but no event is handled here
                    event.getEvent()
                }
                Unit
            }

            7 -> {
                val view = receiver as PKView
                // The argument must be a non-null Float giving the x position to centre the flash
                // on.
                val floatValue = p1 as Float
                val flashView = view.flashView
                // Centres the flash view on the given x position, kept inside this view's width
                if (view.getWidth() > 0) {
                    if (flashView.getWidth() > 0) {
                        val width = flashView.getWidth()
                        // Example: view width 300, flash width 40, x 290 gives 290 - 20 = 270,
                        // clamped to the maximum 300 - 40 = 260; if the flash is wider than the
                        // view, the maximum becomes 0 and the flash is pinned at the left edge.
                        val maxTranslation = (view.getWidth() - width).toFloat()
                        flashView.setTranslationX(
                            MathUtils.clamp(floatValue - width / 2.0f, 0.0f, if (maxTranslation < 0.0f) 0.0f else maxTranslation)
                        )
                    } else {
                        // When the flash view has not been measured yet, its width comes from the
                        // flashWidth field first. The layout params are used only when that field
                        // is not positive, and if neither is positive the translation is left as
                        // it is.
                        val flashWidth = view.flashWidth
                        if (flashWidth <= 0) {
                            if (flashView.getLayoutParams().width > 0) {
                                val width = flashView.getLayoutParams().width
                                val maxTranslation = (view.getWidth() - width).toFloat()
                                flashView.setTranslationX(
                                    MathUtils.clamp(floatValue - width / 2.0f, 0.0f, if (maxTranslation < 0.0f) 0.0f else maxTranslation)
                                )
                            }
                        } else {
                            val maxTranslation = (view.getWidth() - flashWidth).toFloat()
                            flashView.setTranslationX(
                                MathUtils.clamp(floatValue - flashWidth / 2.0f, 0.0f, if (maxTranslation < 0.0f) 0.0f else maxTranslation)
                            )
                        }
                    }
                }
                Unit
            }

            8 -> {
                val activity = receiver as PhoneLoginActivity
                val message = p1 as String
                activity.dismissDialog()
                // The progress dialog is always dismissed, but the error text is shown only while
                // the activity is resumed, so no toast appears for a paused or stopped screen.
                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    ToastUtils.show(activity, message, 0)
                }
                Unit
            }

            9 -> {
                val dialog = receiver as PkInvitedInfoDialog
                // Only a true argument acts; false leaves the dialog open and sends nothing.
                if (p1 as Boolean) {
                    val invitedRoom = dialog.invitedRoom
                    if (invitedRoom != null) {
                        val controller = dialog.controller
                        if (controller != null) {
                            val fragment = controller.fragment
                            // The PK manager is prepared before the accept request is built, and
                            // the response goes to the presenter through the callback created
                            // below.
                            fragment.getPkManager().prepare()
                            val presenter = fragment.getMvpPresenter()
                            val model = presenter.model
                            val callback = PresenterCallback(presenter, 18)
                            val currentRoom = RoomDataManager.getCurrentRoomInfo()
                            // Without an invited room, a controller or a current room, no request
                            // is sent, yet the dialog is still dismissed at the end.
                            if (currentRoom != null) {
                                val defaultParams = model.getDefaultParams()
                                // Both ids are sent as strings: the current room as roomId and the
                                // room that sent the invite as initiatorRoomId.
                                defaultParams.put("roomId", currentRoom.getRoomId().toString())
                                defaultParams.put("initiatorRoomId", invitedRoom.getRoomId().toString())
                                RoomDataManager.getRoomApi().acceptPkInvite(defaultParams).subscribe(callback)
                            }
                        }
                    }
                    dialog.dismiss()
                }
                Unit
            }

            10 -> {
                val dialog = receiver as PkMatchingDialog
                val event = p1 as RoomEvent?
                if (event != null && (if (event.getEvent() != 6 && event.getEvent() != 41 && event.getEvent() != 1) null else event) != null) {
                    dialog.dismiss()
                }
                Unit
            }

            11 -> {
                val view = receiver as PkResultView
                var event = p1 as RoomEvent?
                if (event != null) {
                    // Only event code 111 is handled; other codes are dropped by nulling the
                    // event.
                    if (event.getEvent() != 111) {
                        event = null
                    }
                    if (event != null) {
                        val pkResultInfo = event.getPkResultInfo()
                        // A result value of 3 shows nothing; any other result sets its drawable,
                        // makes the view visible (0 is View.VISIBLE) and plays the in-animation.
                        if (pkResultInfo.getResult() != 3) {
                            view.setImageResource(pkResultInfo.getResultDrawable())
                            view.setVisibility(0)
                            val anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_pk_result_in)
                            anim.setAnimationListener(PkResultAnimListener(true, view))
                            view.startAnimation(anim)
                        }
                    }
                }
                Unit
            }

            12 -> {
                // Behaves like the phone login branch: it always dismisses the dialog and shows
                // the toast only when the activity is resumed.
                val activity = receiver as PwdLoginActivity
                val message = p1 as String
                activity.dismissDialog()
                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    ToastUtils.show(activity, message, 0)
                }
                Unit
            }

            // Delegates to the dialog's static binder with the argument cast to Spanned.
            13 -> QuitGuildDialog.bindContent(receiver as QuitGuildDialog, p1 as Spanned)

            14 -> {
                val activity = receiver as RankContributeListActivity
                val bean = p1 as RankCountryInfo.CountryBean
                // flag is the default rank type, used for pager page 0 and for any page outside 1
                // to 5.
                val flag = RankContributeListActivity.DEFAULT_RANK_TYPE
                val countryShort = bean.getCountryShort()
                val currentBean = activity.countryBean
                // Picking the country that is already selected does nothing. If no country is set
                // yet, the current code is null, so any bean with a non-null short code goes on.
                if (countryShort != currentBean?.getCountryShort()) {
                    activity.countryBean = bean
                    // The label shows the global string only when the bean's name equals that
                    // string; every other country shows the region string.
                    activity.getBinding().tvRegion.setText(
                        if (bean.getCountryName() == activity.getString(R.string.global))
                            activity.getString(R.string.global)
                        else
                            activity.getString(R.string.region)
                    )
                    // An empty rank type list is treated like null, so no child fragment is
                    // updated.
                    var rankTypes: ArrayList<*>? = activity.rankTypes
                    if (rankTypes != null) {
                        if (rankTypes.isEmpty()) {
                            rankTypes = null
                        }
                        if (rankTypes != null) {
                            for (instanceFragment in rankTypes) {
                                // Entries that are not RankContributeListFragment are skipped.
                                val rankListFr = if (instanceFragment is RankContributeListFragment) instanceFragment else null
                                if (rankListFr != null) {
                                    // The rank type follows the activity pager page: 0 gives the
                                    // default, 1 gives 1, 2 gives 5, 3 gives 6, and both 4 and 5
                                    // give 7. It depends only on the activity, so every loop pass
                                    // gets the same value.
                                    val rankType = when (activity.getBinding().viewPager.getCurrentItem()) {
                                        0 -> flag
                                        1 -> 1
                                        2 -> 5
                                        3 -> 6
                                        4 -> 7
                                        5 -> 7
                                        else -> flag
                                    }
                                    var fragments: ArrayList<*>? = rankListFr.fragments
                                    if (fragments != null) {
                                        if (fragments.isEmpty()) {
                                            fragments = null
                                        }
                                        // Child fragments are touched only while the list fragment
                                        // has a view binding, is added and is not detached.
                                        if (fragments != null && rankListFr.viewBinding != null && !rankListFr.isDetached()
                                            && rankListFr.isAdded()) {
                                            for (fragment in fragments) {
                                                if (fragment is RankContributeListAgentItemFragment) {
                                                    val itemFragment: BaseRankContributeListItemFragment = fragment
                                                    val dayType = rankListFr.getCurrentDayType()
                                                    itemFragment.countryBean = bean
                                                    // Agent items reload at once only when they already
                                                    // show the current rank type and day type; any other
                                                    // item just gets the new country and is marked
                                                    // needRefresh.
                                                    if (itemFragment.rankType == rankType && itemFragment.dayType == dayType) {
                                                        itemFragment.refreshData()
                                                        continue
                                                    }
                                                    itemFragment.needRefresh = true
                                                    continue
                                                }
                                                if (fragment is RankContributeListWealthItemFragment) {
                                                    val itemFragment: BaseRankContributeListItemFragment = fragment
                                                    // For the default rank type the wealth day type is
                                                    // the fragment's current one. Otherwise it comes
                                                    // from the inner pager: pages 1, 2 and 3 map to the
                                                    // same numbers and any other page maps to 7, so page
                                                    // 0 gives 7.
                                                    val dayType = if (rankType == flag) {
                                                        rankListFr.getCurrentDayType()
                                                    } else {
                                                        when (rankListFr.getBinding().viewPager.getCurrentItem()) {
                                                            1 -> 1
                                                            2 -> 2
                                                            3 -> 3
                                                            else -> 7
                                                        }
                                                    }
                                                    itemFragment.countryBean = bean
                                                    if (itemFragment.rankType == rankType && itemFragment.dayType == dayType) {
                                                        itemFragment.refreshData()
                                                        continue
                                                    }
                                                    itemFragment.needRefresh = true
                                                    continue
                                                }
                                                // Gift items always reload: the spinner is shown and
                                                // paging is reset to page 1 and offset 0 before the
                                                // request.
                                                if (fragment is RankContributeListGiftItemFragment) {
                                                    rankListFr.getCurrentDayType()
                                                    fragment.countryBean = bean
                                                    val refreshLayout = fragment.refreshLayout
                                                    if (refreshLayout != null) {
                                                        refreshLayout.setRefreshing(true)
                                                    }
                                                    fragment.page = 1
                                                    fragment.offset = 0
                                                    // ALL is sent as the country code when the item has
                                                    // no country or the country has no short code.
                                                    var countryCode = "ALL"
                                                    // Rank type 7 uses the country rank request with
                                                    // only the day type and code; every other rank type
                                                    // uses the paged request with offset, gift type and
                                                    // day type.
                                                    if (fragment.rankType == 7) {
                                                        val presenter = fragment.getMvpPresenter()
                                                        val country = fragment.countryBean
                                                        if (country != null) {
                                                            val code = country.getCountryShort()
                                                            if (code != null) {
                                                                countryCode = code
                                                            }
                                                        }
                                                        presenter.getCountryRankList(fragment.dayType, countryCode)
                                                        continue
                                                    }
                                                    val presenter = fragment.getMvpPresenter()
                                                    // offset was reset to 0 above, so the paged request
                                                    // always starts from the first page.
                                                    val offset = fragment.offset
                                                    val giftType = fragment.giftType
                                                    val dayType = fragment.dayType
                                                    val country = fragment.countryBean
                                                    if (country != null) {
                                                        val code = country.getCountryShort()
                                                        if (code != null) {
                                                            countryCode = code
                                                        }
                                                    }
                                                    presenter.getRankList(offset, giftType, dayType, countryCode)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            15 -> {
                val fragment = receiver as ReceivedMessageListFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    val data = adapter.getData()
                    if (data != null) {
                        var list: MutableList<*>? = null
                        // An empty list is skipped, so the adapter is not notified. Otherwise the
                        // adapter's own list is cleared in place and then notified.
                        if (!data.isEmpty()) {
                            list = data
                        }
                        if (list != null) {
                            list.clear()
                            val currentAdapter = fragment.adapter
                            if (currentAdapter != null) {
                                currentAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                Unit
            }

            16 -> RecentContactsFragment.b4(receiver as RecentContactsFragment, p1)
            // Delegates with the argument cast to a non-null RoomEvent, so a null argument throws
            // here.
            17 -> RewardTaskView.onChatRoomEvent(receiver as RewardTaskView, p1 as RoomEvent)
            18 -> {
                val dialog = receiver as RoomContinentsListDialog
                dialog.dismiss()
                Unit
            }

            // The receiver is a no-argument function; the argument is ignored and the function's
            // result is returned.
            19 -> (receiver as Function0<*>).invoke()
            20 -> {
                val fragment = receiver as RoomLevelRewardFragment
                // Stores the chosen level; the argument must be a non-null Int.
                fragment.selectedLevel = p1 as Int
                Unit
            }

            21 -> {
                val fragment = receiver as RoomMessageListFragment
                val messages = p1 as List<*>
                // An empty batch is ignored; otherwise the messages are appended with false as the
                // second argument.
                if (messages.size == 0) {
                    Unit
                } else {
                    fragment.addMessages(messages, false)
                    Unit
                }
            }

            22 -> {
                val view = receiver as RoomRecommendView
                val recommendRoom = p1 as ItemRecommendRoom
                view.enterRoom(recommendRoom)
                Unit
            }

            23 -> {
                (receiver as RoomEventObserver).callback.invoke(p1 as Bundle)
                Unit
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                val function = receiver as Function1<Int, Any?>?
                if (function != null) {
                    // The receiver may be null, in which case nothing runs; otherwise it is called
                    // with the fixed value 10001.
                    function.invoke(10001)
                }
                Unit
            }

            25 -> {
                val activity = receiver as SettingActivity
                val isOpen = p1 as Boolean
                // A true argument shows the open string and false shows the close string.
                activity.getBinding().tvSwitchStatus.setText(activity.getString(if (isOpen) R.string.open else R.string.close))
                Unit
            }

            26 -> {
                val snapFrame = receiver as SnapVideoFrame
                val path = p1 as String
                try {
                    // The file is stored on the frame before the upload starts. Any exception from
                    // building the file, finding the file core or starting the upload is logged
                    // and swallowed, and the branch still returns Unit.
                    snapFrame.uploadFile = File(path)
                    // If no file core is registered, the lookup returns null and the upload is
                    // skipped.
                    val iFileCore = ServiceLocator.getCore(IFileCore::class.java) as IFileCore?
                    if (iFileCore != null) {
                        iFileCore.upload(snapFrame.uploadFile)
                    }
                } catch (e: Exception) {
                    LogUtil.logError("file error ", e.message, "SnapVideoFrame->")
                }
                Unit
            }

            27 -> TypeReference.a(receiver as TypeReference, p1 as KTypeProjection)
            28 -> {
                val activity = receiver as UploadRoomCoverActivity
                val file = p1 as File
                // The progress dialog is shown before the upload is requested, when a dialog
                // manager exists.
                val dialogManager = activity.getDialogManager()
                if (dialogManager != null) {
                    dialogManager.showProgressDialog()
                }
                val iFileCore = ServiceLocator.getCore(IFileCore::class.java) as IFileCore?
                if (iFileCore != null) {
                    iFileCore.upload(file)
                }
                Unit
            }

            else -> {
                val activity = receiver as UserInfoActivity
                // With no user info loaded, the call-related views stay as they are.
                if (activity.userInfo == null) {
                    Unit
                } else {
                    activity.getBinding().tvVideoCall.setText(activity.getString(R.string.video_call))
                    // Clears every compound drawable from the video call label so only the text
                    // remains.
                    activity.getBinding().tvVideoCall.setCompoundDrawables(null, null, null, null)
                    activity.getBinding().tvCallDiamond.setVisibility(0)
                    val diamondView = activity.getBinding().tvCallDiamond
                    val userInfo = activity.userInfo
                    // The diamond cost comes from the user info and is shown as plain text next to
                    // the now visible diamond icon.
                    diamondView.setText(userInfo!!.getCallDiamond().toString())
                    activity.getBinding().callDiamondIcon.setVisibility(0)
                    Unit
                }
            }
        }
    }
}
