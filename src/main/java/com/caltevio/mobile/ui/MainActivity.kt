package com.caltevio.mobile.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.lucky.DaySign
import com.caltevio.mobile.presenter.home.MainPresenter
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.caltevio.mobile.ui.game.dialog.MainGameListDialog
import com.caltevio.mobile.ui.home.dialog.SignInMissionDialog
import com.caltevio.mobile.ui.home.dialog.SignInRewardDialog
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicFragment
import com.caltevio.mobile.ui.home.fragment.AudioTabFragment
import com.caltevio.mobile.ui.home.fragment.HomeTabFragment
import com.caltevio.mobile.ui.home.fragment.VideoListFragment
import com.caltevio.mobile.ui.home.viewmodel.MainViewModel
import com.caltevio.mobile.ui.launch.AppJump
import com.caltevio.mobile.ui.login.activity.LoginActivity
import com.caltevio.mobile.ui.me.MeTabFragment
import com.caltevio.mobile.ui.review.AnchorReviewCallView
import com.caltevio.mobile.ui.review.AnchorReviewHelper
import com.pelridor.erban.databinding.ActivityMainBinding
import com.caltevio.mobile.ui.widget.minimize.MinimizeViewDelegate
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.home.HomeTabClickInfo
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import com.pelridor.xchat_core.home.mission.Missions
import com.pelridor.xchat_core.home.view.IMainView
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.datamanager.GlobalDataManager
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.PermissionGrantedListener
import unnamed.RouteUtils
import unnamed.ServiceLocator

/**
 * The main screen: five tabs (home, live, audio, dynamic, mine; indexes of [HomeTabClickInfo])
 * over one fragment container. Each tab's fragment is made on its first selection and then only
 * shown or hidden; every tap is posted on "KEY_HOME_BOTTOM_TAB_CLICK" with the previous and the
 * new index, so a tab can react to a repeated tap.
 */
@CreatePresenter(MainPresenter::class)
class MainActivity : Hilt_MainActivity<IMainView, MainPresenter>(), IMainView, MinimizeViewDelegate {

    companion object {
        /** The tab opened when no tab is asked for. */
        @JvmField
        var defaultTabIndex = HomeTabClickInfo.HOME_TAB_HOME_INDEX

        const val EXTRA_TAB_INDEX = "EXTRA_TAB_INDEX"

        private val TAB_TAGS = arrayOf("tab_home", "tab_live", "tab_audio", "tab_dynamic", "tab_mine")

        /** Brings the running main screen to the front (or opens it) on its current tab. */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** As [start], on the given tab. */
        @JvmStatic
        fun start(context: Context, tabIndex: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            context.startActivity(intent)
        }
    }

    lateinit var _binding: ActivityMainBinding

    /** Whether onCreate has set [_binding] (read by the delayed popups of the flow files). */
    val isBindingInitialized: Boolean
        get() = this::_binding.isInitialized

    /** The screen's view model, shared with the tab fragments that ask the activity for it. */
    @JvmField
    val viewModel: Lazy<MainViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /** Whether the new-anchor real-name tip has been shown in this session. */
    var realNameShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        _binding.mainTabLayout.onTabSelectListener = { last, index -> onTabSelected(last, index) }
        _binding.roomMinView._delegate = this
        val tab = savedInstanceState?.getInt(EXTRA_TAB_INDEX)
            ?: intent.getIntExtra(EXTRA_TAB_INDEX, defaultTabIndex)
        _binding.mainTabLayout.selectTab(tab)
        // The screen's event subscriptions (MainActivityFlowEvent), each in its own coroutine.
        lifecycleScope.startFlowEvents(this)
        // Once the account, its user info and its config are ready: the anchor task entry and the
        // weekly popups (MainActivityEventHandler's first event).
        GlobalDataManager.observeIdentityReady(this) { MainActivityEventHandler(this, 0).invoke(it) }
        // The account logged out (the settings' exit, a ticket refused): the login screen takes this one's place.
        GlobalDataManager.observeLogoutEvent(this) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        window.decorView.post(MainActivityStartTask(this))
        // A link the splash kept while it was the task's root (AppJump's fields) is followed once signed in.
        AppJump.instance.run { checkJumpParam(this@MainActivity, Uri.parse("$scheme://$host$path?$query")) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra(EXTRA_TAB_INDEX)) {
            _binding.mainTabLayout.selectTab(intent.getIntExtra(EXTRA_TAB_INDEX, defaultTabIndex))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_TAB_INDEX, _binding.mainTabLayout.currentTab)
    }

    /** The back key leaves the app to the home screen instead of closing the main screen. */
    override fun onBackPressedContent(): Boolean {
        moveTaskToBack(true)
        return true
    }

    private fun onTabSelected(last: Int, index: Int) {
        showTabFragment(index)
        send("KEY_HOME_BOTTOM_TAB_CLICK", HomeTabClickInfo(last, index))
    }

    private fun createTabFragment(index: Int): Fragment = when (index) {
        HomeTabClickInfo.HOME_TAB_HOME_INDEX -> HomeTabFragment()
        HomeTabClickInfo.HOME_TAB_LIVE_INDEX -> VideoListFragment()
        HomeTabClickInfo.HOME_TAB_AUDIO_INDEX -> AudioTabFragment()
        HomeTabClickInfo.HOME_TAB_DYNAMIC_INDEX -> DynamicFragment()
        else -> MeTabFragment()
    }

    private fun showTabFragment(index: Int) {
        val fm = supportFragmentManager
        if (fm.isStateSaved) return
        val transaction = fm.beginTransaction()
        TAB_TAGS.forEachIndexed { i, tag ->
            val fragment = fm.findFragmentByTag(tag)
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_fragment, createTabFragment(i), tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNow()
    }

    /** Asks for the game entries of the main screen (answered in [showMainGameView]). */
    fun requestGameList() {
        mvpPresenter?.getMainGameList()
    }

    /** The game entries loaded for the main screen: kept on its game entrance, which then shows. */
    override fun showMainGameView(gamePanelInfo: GamePanelInfo) {
        _binding.gameEntrance.gamePanelInfo = gamePanelInfo
        _binding.gameEntrance.games = gamePanelInfo.gameList
        _binding.gameEntrance.setShowState(true)
    }

    /** The game entrance's dialog (the floating entry, the mine tab's game item): the game list last loaded. */
    fun showCurrentDialog() {
        showDialogFragment(MainGameListDialog(_binding.gameEntrance.gamePanelInfo))
    }

    /**
     * Going live (the "become live" route, the passed real-name tip, a closed weekly popup) needs
     * the camera and the microphone; once both are granted the live starts.
     */
    fun checkCameraPermission() {
        checkPermission(
            PermissionGrantedListener { startLiveAfterPermission() }, R.string.ask_again,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
    }

    /** Opens the user's own video live room, which an owner enters on its prepare page. */
    fun startLiveAfterPermission() {
        val uid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: return
        AvRoomEnterHelper.enterRoom(this, uid, RoomInfo.TYPE_VIDEO_LIVE)
    }

    /**
     * The start asks for the account's ticket (the token every request carries) when the account
     * is logged in but holds none yet; a request already running makes the account count as not
     * logged in, so it is not asked twice.
     */
    fun requestTicketIfReady() {
        val authCore = ServiceLocator.getCore(IAuthCore::class.java) ?: return
        if (authCore.isLogin && authCore.ticket.isNullOrEmpty()) {
            authCore.requestTicket(1)
        }
    }

    /**
     * The rewards (task) entrance of the main screen: shown while the login user's config turns it
     * on; a tap opens its page, as the rooms' reward entrance does.
     */
    fun updateRewardsEntrance() {
        val config = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig
        val taskView = _binding.layoutTaskView
        if (config == null || !config.rewardsEntranceSwitch) {
            taskView.visibility = View.GONE
            return
        }
        taskView.visibility = View.VISIBLE
        taskView.setOnClickListener { RouteUtils.routeUrl(this, config.rewardsEntranceUrl) }
    }

    /**
     * Once the account, its user info and its config are ready (MainActivityEventHandler, before
     * the weekly popups): the anchor review's call entrance is laid out again for that account, and
     * the account's daily sign-in missions are asked for (answered in [showSignInMissionDialog]).
     */
    fun onIdentityReady() {
        updateAnchorReviewCall()
        mvpPresenter?.getSignInMissions()
        DaySign.getInstance().check(this)
    }

    /** The daily sign-in's days: its dialog, whose sign-in button this screen answers (SignInMissionDialogClickListener). */
    override fun showSignInMissionDialog(checkInMissions: List<Missions.CheckInMissions>) {
        FirebaseStatisticManager.onFirebaseEvent("signin_popup")
        val dialog = SignInMissionDialog()
        dialog.arguments = Bundle().apply { putParcelableArrayList("KEY_LIST", ArrayList(checkInMissions)) }
        dialog.setHostActivity(this)
        showDialogFragment(dialog)
    }

    /** The day's sign-in reward, paid by the sign-in: its notice. */
    override fun showMissionRewardDialog(missionInfo: CheckInMissionInfo) {
        val dialog = SignInRewardDialog()
        dialog.arguments = Bundle().apply { putParcelable("KEY_INFO", missionInfo) }
        dialog.setHostActivity(this)
        showDialogFragment(dialog)
    }

    /**
     * The anchor review's call entrance (AnchorReviewHelper.callView): over the main screen, above
     * the tabs, shaking while the review is open and its videos are not used up; hidden otherwise.
     */
    fun updateAnchorReviewCall() {
        var callView = AnchorReviewHelper.callView
        if (!AnchorReviewHelper.reviewEnabled || AnchorReviewHelper.reviewExhausted) {
            callView?.visibility = View.GONE
            callView?.stopShake()
            return
        }
        if (callView == null) {
            callView = AnchorReviewCallView(this)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.ABOVE, R.id.main_tab_layout)
            _binding.rootLayout.addView(callView, params)
            AnchorReviewHelper.callView = callView
        }
        callView.visibility = View.VISIBLE
        callView.startShake()
    }

    override fun showLoading(view: View?) {
    }
}
