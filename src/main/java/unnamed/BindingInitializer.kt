/*
 * Runs a single deferred action against an untyped target, chosen by an integer case index, and
 * returns whatever that action produces: a view binding, an adapter, a tab list, a ViewModel
 * holder, a NavController, or Unit. Each branch casts the target to the one type it expects, so a
 * caller must pair every index with a target of the matching type. Most branches make one call,
 * but the index-21 branch builds a navigation controller for a host fragment, restores its saved
 * state and graph, and registers providers so that state is saved again later.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog
import com.netease.nim.uikit.session.fragment.PersonalChatFragment
import com.caltevio.mobile.R
import com.caltevio.mobile.lucky.LuckyTurnTableDialog
import com.caltevio.mobile.room.avroom.adapter.holder.MultiRoomInviteHolder
import com.caltevio.mobile.room.avroom.adapter.multi.MultiContributeAdapter
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog
import com.caltevio.mobile.room.avroom.widget.micro.MultiShowBossMicroView
import com.caltevio.mobile.room.avroom.widget.micro.MultiShowNormalItemMicroView
import com.caltevio.mobile.room.avroom.widget.multi.MultiContributeView
import com.caltevio.mobile.room.dialog.MicroBossApplyDialog
import com.caltevio.mobile.room.dialog.NewAnchorTaskNotifyDialog
import com.caltevio.mobile.room.dialog.NewAnchorTaskProgressDialog
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.game.dialog.MainGameListDialog
import com.caltevio.mobile.ui.home.fragment.RankContributeListFragment
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.player.db.PlayerMusicDatabase_Impl
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import github.leavesczy.monitor.db.MonitorHttpInformationDatabase_Impl
import github.leavesczy.monitor.ui.MonitorActivity
import github.leavesczy.monitor.ui.MonitorOverviewFragment
import github.leavesczy.monitor.ui.MonitorRequestFragment
import github.leavesczy.monitor.ui.MonitorResponseFragment
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several deferred actions on [target], chosen by [caseIndex].
 */
class BindingInitializer(val target: Any?, val caseIndex: Int) : () -> Any? {
    /**
     * A target whose runtime type does not match its index fails the cast with ClassCastException,
     * and any index not listed falls through to the last branch, which treats the target as a
     * DismissibleDialog.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> LuckyTurntableBinding.bind((target as LuckyTurnTableDialog).findViewById(R.id.root_layout))
        1 -> { (target as MainActivity).checkCameraPermission() }
        2 -> { (target as AtomicReference<Any?>).set(null) }
        // The lambda's own result is dropped and Unit is returned, so callers of this branch never
        // see what the lambda produced.
        3 -> { (target as () -> Any?).invoke(); Unit }
        4 -> {
            val dialog = target as MainGameListDialog
            // The safe-call chain yields null if the panel info or season info is missing; null
            // and empty URLs both skip routing.
            val url = dialog.gamePanelInfo?.gameSeasonInfo?.jumpUrl
            if (!url.isNullOrEmpty()) RouteUtils.routeUrl(dialog.context, url)
            Unit
        }
        // Returns 0 when the intent has no UID extra.
        5 -> (target as MedalListActivity).intent.getLongExtra("UID", 0L)
        6 -> { (target as MicroBossApplyDialog).dismissAllowingStateLoss() }
        7 -> {
            val activity = target as MonitorActivity
            // The holder is keyed on the activity's ViewModelStore, so the same instance survives
            // configuration changes and is returned on every call for that activity.
            val holder = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[LazyHolder::class]
            holder.data.observe(activity, MonitorActivityObserver(activity, 1))
            holder
        }
        8 -> HttpInformationDaoImpl(target as MonitorHttpInformationDatabase_Impl)
        9 -> {
            val fragment = target as MonitorOverviewFragment
            val activity = fragment.requireActivity()
            // The holder is taken from the activity's store rather than the fragment's, so the
            // three monitor fragments (indexes 9–11) share one LazyTaskHolder with each other and
            // with their activity.
            val holder = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[LazyTaskHolder::class]
            // Observing with viewLifecycleOwner ties the subscription to the fragment's view, not
            // to the fragment instance, so it ends when the view is destroyed.
            holder.lazyTask.observe(fragment.viewLifecycleOwner, ObserverAdapter(5, FragmentAction(fragment, 27)))
            holder
        }
        10 -> {
            val fragment = target as MonitorRequestFragment
            val activity = fragment.requireActivity()
            val holder = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[LazyTaskHolder::class]
            holder.lazyTask.observe(fragment.viewLifecycleOwner, ObserverAdapter(6, FragmentAction(fragment, 28)))
            holder
        }
        11 -> {
            val fragment = target as MonitorResponseFragment
            val activity = fragment.requireActivity()
            val holder = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[LazyTaskHolder::class]
            holder.lazyTask.observe(fragment.viewLifecycleOwner, ObserverAdapter(7, FragmentAction(fragment, 29)))
            holder
        }
        12 -> CpGiftViewHolder.sendGiftRejectedEvent(target as CpGiftViewHolder)
        13 -> CpGiftRejectHelper.onGiftRejected(target as CpGiftRejectHelper)
        14 -> {
            val view = target as MultiContributeView
            val adapter: BaseQuickAdapter<ContributeInfo, BaseViewHolder> = MultiContributeAdapter(R.layout.multi_detail_contribute_list_item)
            // The view itself is the item-click listener, so clicks on adapter rows are handled by
            // the view that owns the adapter.
            adapter.setOnItemClickListener(view)
            adapter
        }
        15 -> {
            val dialog = target as MultiMicroApplyMasterDialog
            // Capacity 2 matches the two tabs added: queue with id 1, then invite with id 2.
            ArrayList<TabInfo>(2).apply {
                add(TabInfo(1, dialog.getString(R.string.queue)))
                add(TabInfo(2, dialog.getString(R.string.invite_text)))
            }
        }
        16 -> HolderCallback(target as MultiRoomInviteHolder, 9)
        17 -> {
            val view = target as MultiShowBossMicroView
            // When clicks are blocked, no callback fires and the branch still returns Unit.
            if (!view.shouldBlockClick()) {
                view.multiMicroItemClickListener?.onMicroClick(0)
            }
            Unit
        }
        18 -> {
            val view = target as MultiShowNormalItemMicroView
            if (!view.isClickBlocked()) {
                // Both a missing member and a missing account skip the callback; the account is
                // converted with toLong before it is passed on.
                val account = view.currentMember?.account
                if (account != null) {
                    view.multiMicroItemClickListener?.onUserClick(account.toLong())
                }
            }
            Unit
        }
        19 -> {
            val entry = (target as ResultEvent).entry
            // The SavedStateHandle is only reachable while the entry is on the back stack and not
            // destroyed. Either check throws IllegalStateException through error().
            if (!entry.isAddedToBackStack) {
                error("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (entry.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                error("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            // Through the entry's owner, repeated calls for one entry return the same handle.
            ViewModelProvider.create(entry.owner, entry.defaultFactory.value)[SavedStateHandleViewModel::class].savedStateHandle
        }
        20 -> NamedEntry(target as String, null, null)
        21 -> {
            val fragment = target as NavHostFragment
            val context = fragment.context
            // error() throws IllegalStateException, so nothing below runs for a fragment that is
            // not attached.
            if (context == null) {
                error("NavController cannot be created before the fragment is attached")
            }
            val navController = NavigationController(context)
            navController.dispatcher.apply {
                val observer = lifecycleObserver
                val onBackPressedCallback = backPressedHolder
                // The observer moves to the new owner only when the owner changes. It is removed
                // from the old lifecycle first, so one dispatcher never listens to two lifecycles.
                if (fragment != lifecycleOwner) {
                    lifecycleOwner?.lifecycle?.removeObserver(observer)
                    lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(observer)
                }
                val vmOwner = fragment.viewModelStore
                // The ViewModel may only be replaced while the back queue is empty. Swapping it
                // after entries exist throws from check().
                if (viewModel != ViewModelProvider.create(vmOwner, NavViewModels.viewModelFactory, CreationExtras.Empty)[NavViewModel::class]) {
                    check(backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    viewModel = ViewModelProvider.create(vmOwner, NavViewModels.viewModelFactory, CreationExtras.Empty)[NavViewModel::class]
                }
                onBackPressedCallback.addCallback(
                    BackPressedCallback(
                        fragment.requireContext(), fragment.childFragmentManager
                    )
                )
            }
            val requestOwner = fragment.id
            navController.dispatcher.backPressedHolder.addCallback(
                NavHostCallback(fragment.requireContext(), fragment.childFragmentManager,
                    if ((requestOwner == 0) || (requestOwner == -1)) R.id.nav_host_fragment_container else requestOwner)
            )
            // consumeRestoredStateForKey returns null on a fresh start, which skips the whole
            // restore block. The saved state is consumed here, so a second read of the key gets
            // null.
            fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")?.let { navState ->
                navState.classLoader = context.classLoader
                navController.dispatcher.navigatorState = if (navState.containsKey("android-support-nav:controller:navigatorState")) navState.getBundle("android-support-nav:controller:navigatorState") ?: missingKeyError("android-support-nav:controller:navigatorState") else null
                navController.dispatcher.backStackBundles = if (navState.containsKey("android-support-nav:controller:backStack")) navState.getList("android-support-nav:controller:backStack").toTypedArray() else null
                // Old back-stack states are cleared before the map is refilled, so none of them
                // outlive the restore.
                navController.dispatcher.backStackStates.clear()
                if (navState.containsKey("android-support-nav:controller:backStackDestIds") && navState.containsKey("android-support-nav:controller:backStackIds")) {
                    val ids = navState.getIntArray("android-support-nav:controller:backStackDestIds") ?: missingKeyError("android-support-nav:controller:backStackDestIds")
                    val idsList = navState.getStringArrayList("android-support-nav:controller:backStackIds") ?: missingKeyError("android-support-nav:controller:backStackIds")
                    // Destination ids and back-stack ids are paired by position. An empty-string
                    // id is stored as null.
                    ids.forEachIndexed { index, id ->
                        navController.dispatcher.backStackIdMap[id] = if (idsList[index] != "") idsList[index] else null
                    }
                }
                if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                    val stateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates") ?: missingKeyError("android-support-nav:controller:backStackStates")
                    for (stateId in stateIds) {
                        // A state id that has no list saved under its suffixed key is skipped,
                        // leaving no entry in the map.
                        if (navState.containsKey("android-support-nav:controller:backStackStates:$stateId")) {
                            val stack = navState.getList("android-support-nav:controller:backStackStates:$stateId")
                            navController.dispatcher.backStackStates[stateId] = NavBackStack(stack.size).apply { for (bundle in stack) this.addLast(NavBackStackEntryState(bundle)) }
                        }
                    }
                }
                // A missing flag reads as not handled
                val handled = navState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                // Reading the flag with defaults false and then true tells absent from
                // stored-false. Absent gives false then true, so null, and the next line turns
                // that into false. Stored true gives true, and stored false gives false. In every
                // case the result is the stored flag, or false when it is missing.
                val restoredHandled: Boolean? = if (!handled && navState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else handled
                navController.deepLinkHandled = restoredHandled ?: false
            }
            // The provider is registered only after the restored bundle is consumed.
            // SavedStateRegistry rejects a second registration for the same key.
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", NavStateProvider(navController, 0))
            // A graph id restored from saved state is written to the fragment's `c` field, which
            // is read back below.
            fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")?.let { fragment.c = it.getInt("android-support-nav:fragment:graphId") }
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", NavStateProvider(fragment, 1))
            val lastCheckedId = fragment.c
            // A restored graph id takes precedence over fragment arguments. Only when it is 0 are
            // the arguments consulted.
            if (lastCheckedId != 0) {
                navController.dispatcher.setGraph(navController.graphProvider.value.getGraph(lastCheckedId), null)
            } else {
                val args = fragment.arguments
                // Missing arguments or a missing key both give 0, which leaves the controller with
                // no graph.
                val childId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startDestinationArgs = if (args != null) args.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                if (childId != 0) navController.dispatcher.setGraph(navController.graphProvider.value.getGraph(childId), startDestinationArgs)
            }
            navController
        }
        22 -> { (target as NewAnchorTaskNotifyDialog).dismissAllowingStateLoss() }
        23 -> { (target as NewAnchorTaskProgressDialog).dismissAllowingStateLoss() }
        24 -> { (target as PaidMsgConstants).dismiss() }
        25 -> PersonalChatFragment.m4(target as PersonalChatFragment)
        26 -> PicturePreviewDialog.a(target as PicturePreviewDialog)
        27 -> PlayerMusicDatabase_Impl.createPlayerMusicDao(target as PlayerMusicDatabase_Impl)
        28 -> {
            val fragment = target as RankContributeListFragment
            // The list is sized 4 when rankType is 1, for an extra hourly tab with id -1 ahead of
            // the others. Otherwise it is sized 3, for the daily (0), weekly (1) and total (2)
            // tabs.
            val list = ArrayList<TabInfo>(if (fragment.rankType == 1) 4 else 3)
            if (fragment.rankType == 1) {
                list.add(TabInfo(-1, fragment.getString(R.string.hourly)))
            }
            list.add(TabInfo(0, fragment.getString(R.string.daily)))
            list.add(TabInfo(1, fragment.getString(R.string.weekly)))
            list.add(TabInfo(2, fragment.getString(R.string.totally)))
            list
        }
        else -> { (target as DismissibleDialog).dismiss() }
    }
}
