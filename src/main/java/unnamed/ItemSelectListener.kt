/*
 * Acts as a single callback object for many unrelated listener interfaces, from list-adapter
 * clicks and dialog buttons to Play Services task continuations and unread-message counts. Each
 * instance holds one target and one eventType, fixed at construction. Every callback casts target
 * to the type it needs, so an instance only works when registered for the callback its target
 * matches, and a mismatch fails with ClassCastException when the callback fires. Callbacks shared
 * by several screens switch on eventType, with else catching every value not listed; single-use
 * callbacks ignore eventType.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nim.uikit.custom.CustomBottomNavBar
import com.netease.nim.uikit.custom.CustomBottomNavBar2
import com.netease.nim.uikit.custom.PaidMessageAutoBottomNavBar
import com.caltevio.mobile.R
import com.caltevio.mobile.model.gift.DeleteGiftCallback
import com.caltevio.mobile.room.avroom.widget.bottom.GameRoomBottomView
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView
import com.caltevio.mobile.room.gift.fragment.GiftMenuFragment
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.caltevio.mobile.ui.home.dynamic.dialog.DynamicGiftDialog.MyAdapter
import com.caltevio.mobile.ui.login.activity.FacebookLoginActivity
import com.caltevio.mobile.ui.login.bean.AccountInfo
import com.caltevio.mobile.ui.main.video.widget.ethnic.EthnicSelectionNavigatorView
import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.EthnicSelectInfo
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean
import com.pelridor.xchat_core.im.message.IIMMessageUnreadCallback
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

/**
 * Shared callback whose behaviour is chosen by [eventType]; [target] is the object the chosen branch acts on.
 */
class ItemSelectListener(
    @JvmField val target: Any,
    @JvmField val eventType: Int
) : BaseQuickAdapter.OnItemClickListener, SuccessContinuation<Any?, Any?>, OnFailureListener,
    DialogActionListener, CancelCallback, ItemEventListener, OnDialogCallback,
    BaseQuickAdapter.OnItemChildClickListener, OnSuccessListener<Void?>, Continuation<Any?, Any?>,
    CloseListener, IIMMessageUnreadCallback {

    /**
     * Every branch, else included, makes the same cast and call, so whatever eventType holds the
     * target must be a one-argument function; its result is dropped.
     */
    override fun accept(o: Any?) {
        when (eventType) {
            12 -> (target as Function1<Any?, Unit?>).invoke(o)
            20 -> (target as Function1<Any?, Unit?>).invoke(o)
            21 -> (target as Function1<Any?, Unit?>).invoke(o)
            23 -> (target as Function1<Any?, Unit?>).invoke(o)
            25 -> (target as Function1<Any?, Unit?>).invoke(o)
            else -> (target as Function1<Any?, Unit?>).invoke(o)
        }
    }

    override fun closeWindow() {
        (target as FloatWebViewActivity).finish()
    }

    /**
     * The i argument is not used: the item's own index is passed to dispatch, and release() runs
     * only after dispatch has returned.
     */
    override fun notifyEvent(item: EventItem, i: Int) {
        val eventTarget = target as EventTarget
        (item as TargetEventItem).dispatch(eventTarget, item.index)
        item.release()
    }

    override fun onCancel() {
        (target as Function0<Unit>).invoke()
    }

    /**
     * Both branches make the same call, so the target must be a no-argument function for any
     * eventType.
     */
    override fun onConfirm() {
        when (eventType) {
            6 -> (target as Function0<Unit>).invoke()
            else -> (target as Function0<Unit>).invoke()
        }
    }

    override fun onFailure(e: Exception) {
        DefaultTokenRefresher.a(target as DefaultTokenRefresher, e)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (eventType) {
            // Only a click on the tv_login child acts, and the row's AccountInfo is read from
            // adapter.data at i. The phone-binding flag is saved under the uid's string form
            // before the progress dialog opens, and the third-party login then starts with the
            // row's unionId and the activity's loginType.
            15 -> {
                val facebookLoginActivity = target as FacebookLoginActivity
                val accountInfo = adapter.data[i] as AccountInfo
                if (view.id == R.id.tv_login) {
                    DemoCache.saveFacebookLoginHadBindPhone(
                        accountInfo.uid.toString(),
                        accountInfo.isHasPhone
                    )
                    val str = accountInfo.unionId.toString()
                    val loginType = facebookLoginActivity.loginType
                    facebookLoginActivity.dialogManager.showProgressDialog(
                        facebookLoginActivity.getString(R.string.logging_in)
                    )
                    (ServiceLocator.getInstance(IAuthCore::class.java) as IAuthCore)
                        .thirdLogin(null, str, loginType, 2)
                }
            }
            else -> {
                // Every other eventType treats the target as the gift menu fragment; a missing
                // adapter, missing data or an index outside the list (getOrNull) ends the call
                // without effect.
                val giftMenuFragment = target as GiftMenuFragment
                val adapter2 = giftMenuFragment.adapter ?: return
                val item = adapter2.data ?: return
                val itemInteractionGiftBean =
                    item.getOrNull(i) as ItemInteractionGiftBean?
                        ?: return
                val id = view.id
                if (id == R.id.tv_edit) {
                    // The row's bean is placed on the view model's result before navigating from
                    // giftMenuFrag along action_to_editDetail.
                    giftMenuFragment.viewModel.result.value = itemInteractionGiftBean
                    NavigationUtil.navigate(giftMenuFragment, R.id.giftMenuFrag, R.id.action_to_editDetail)
                } else if (id == R.id.tv_delete) {
                    val adapter3 = giftMenuFragment.adapter
                    // Deleting is allowed while more than one row remains, or when the switch (errorLive) is
                    // not true (false or null). Example: with one row and the switch on, the
                    // toast is shown and nothing is deleted.
                    if ((adapter3 != null && adapter3.itemCount > 1)
                        || giftMenuFragment.viewModel.errorLive.value != true
                    ) {
                        // The delete goes out as a request to the delete URI, carrying recordId as
                        // a string alongside the default params; DeleteGiftCallback is given the
                        // view model as the request's callback.
                        val giftMenuViewModel = giftMenuFragment.viewModel
                        val recordId = itemInteractionGiftBean.recordId
                        val params = AvRoomViewModel.defaultParams()
                        params.put("recordId", recordId.toString())
                        OkHttpManager.getInstance().getRequest(
                            UriProvider.interactGiftDelete(),
                            params,
                            DeleteGiftCallback(giftMenuViewModel)
                        )
                    } else {
                        ToastUtil.show(0, giftMenuFragment.getString(R.string.gift_menu_do_not_delete))
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (eventType) {
            // Event types 0 to 3 pass the click, unchanged, to a static helper on the class of the
            // target.
            0 -> CustomAlertDialog.a(target as CustomAlertDialog, adapter, view, position)
            1 -> CustomBottomNavBar.b(target as CustomBottomNavBar, adapter, view, position)
            2 -> CustomBottomNavBar2.b(target as CustomBottomNavBar2, adapter, view, position)
            3 -> PaidMessageAutoBottomNavBar.b(target as PaidMessageAutoBottomNavBar, adapter, view, position)
            9 -> (target as MyAdapter).selectItem(position)
            // The outside listener hears of the clicked EthnicSelectInfo first. The adapter's
            // selection is then moved, the list scrolls to the row, and a click is reported under
            // home_race_type_ plus the row's type.
            13 -> {
                val ethnicSelectionNavigatorView = target as EthnicSelectionNavigatorView
                val adapter2 = adapter.data[position] as EthnicSelectInfo
                ethnicSelectionNavigatorView.itemClickListener?.invoke(adapter2)
                val selectListAdapter = ethnicSelectionNavigatorView.ethnicAdapter
                if (selectListAdapter != null) {
                    // The old position is read before being overwritten so both rows redraw: with
                    // the selection at 2 and a click on 5, rows 2 and 5 are notified, while
                    // clicking the selected row notifies it twice.
                    val selectedPosition = selectListAdapter.selectedPosition
                    selectListAdapter.selectedPosition = position
                    selectListAdapter.notifyItemChanged(selectedPosition)
                    selectListAdapter.notifyItemChanged(selectListAdapter.selectedPosition)
                }
                ethnicSelectionNavigatorView.smoothScrollToPosition(position)
                FirebaseUtil.INSTANCE.reportMainFunctionClick(
                    "home_race_type_" + adapter2.type
                )
            }
            // The clicked ChargeItemInfo is marked selected, then any earlier selection is cleared
            // and its row redrawn by looking up its index in the adapter's data.
            14 -> {
                val exchangeActivity = target as ExchangeActivity
                val adapter2 = exchangeActivity.mAdapter
                val item = adapter2.data[position] as ChargeItemInfo
                item.isSelected = true
                val chargeItemInfo = exchangeActivity.viewModel.selectedItem
                if (chargeItemInfo != null) {
                    chargeItemInfo.isSelected = false
                    val adapter3 = exchangeActivity.mAdapter
                    val adapter4 = exchangeActivity.mAdapter
                    adapter3.notifyItemChanged(adapter4.data.indexOf(chargeItemInfo))
                }
                // The view model then keeps the clicked item with its changeGoldRate and its money
                // as a Long, and the clicked row is redrawn.
                exchangeActivity.viewModel.selectedItem = item
                exchangeActivity.viewModel.changeGoldRate = item.changeGoldRate
                exchangeActivity.viewModel.money = item.money.toLong()
                val adapter5 = exchangeActivity.mAdapter
                adapter5.notifyItemChanged(position)
            }
            // Rows that are not ItemInteractionGiftBean, or that have no gift, end the call. With
            // a listener set, the gift is sent from the listener's detail fragment to its current
            // receiver.
            26 -> {
                val giftMenuView = target as GiftMenuView
                val itemInteractionGiftBean =
                    adapter.data[position] as? ItemInteractionGiftBean ?: return
                val giftInfo = itemInteractionGiftBean.gift ?: return
                val listener = giftMenuView.itemClickListener
                if (listener != null) {
                    val detailFragment = (listener as SlaveDetailGiftMenuListener).fragment
                    detailFragment.sendGift(detailFragment.giftReceiver, giftInfo.giftId, "manual", false)
                }
                // The statistics event fires whether or not a listener exists, but only when the
                // current user is not the room owner.
                if (!AvRoomDataManager.get().isRoomOwner) {
                    FirebaseStatisticManager.onFirebaseEvent("interaction_click")
                }
            }
            else -> {
                // The number stored at the clicked position becomes comboCount, the adapter marks
                // that position, and updateSecondaryProgress runs after both changes.
                val giftPagerSelector = target as GiftPagerSelector
                val giftNumberAdapter = giftPagerSelector.numberAdapter
                giftPagerSelector.comboCount = giftNumberAdapter?.data?.get(position) as Int
                giftPagerSelector.numberAdapter?.selectNumber(position)
                giftPagerSelector.updateSecondaryProgress()
            }
        }
    }

    override fun onSuccess(o: Void?) {
        FirebaseMessaging.a(target as FirebaseMessaging, o)
    }

    /**
     * A positive unread count shows the badge (0 is View.VISIBLE), and zero or less hides it (8 is
     * View.GONE); with no binding or no unreadView nothing changes.
     */
    override fun onUnreadNum(i: Int) {
        val imBottomView = target as GameRoomBottomView
        val viewGameBottomLayoutBinding = imBottomView.binding
        if (viewGameBottomLayoutBinding != null) {
            val textView = viewGameBottomLayoutBinding.unreadView
            if (textView != null) {
                val i2 = if (i > 0) 0 else 8
                textView.visibility = i2
            }
        }
    }

    /**
     * This Task-taking then serves the Continuation interface. eventType 17 treats the target as
     * FirebaseRemoteConfig and any other value as a Task, and each branch passes the finished task
     * to a static helper.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (eventType) {
            17 -> FirebaseRemoteConfig.b(target as FirebaseRemoteConfig, task)
            else -> FirebaseRemoteConfig.d(target as Task<*>, task)
        }
    }

    /**
     * The SuccessContinuation form ignores eventType; the target must be DefaultFirebaseAppCheck
     * and the result an AppCheckToken.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        return DefaultFirebaseAppCheck.c(target as DefaultFirebaseAppCheck, o as AppCheckToken) as Task<Any?>
    }
}
