/*
 * Settings screen that links each row to another screen or dialog and reacts to MinePresenter
 * results through the UserProfileView overrides, and to CoreEvent notices for language, account
 * binding and version checks. onCreate starts the version check, the Google bind query and the
 * presenter loads. It also installs a Google sign-in callback on the shared ActivityResultHub,
 * which onActivityResult feeds with every request code but 1 and which onDestroy clears unless a
 * logout is under way. onResume asks for the bind state on each return. Logout cancels a guild
 * match, sends the request and, in its onFinish, calls the auth core's logout and closes the
 * screen.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyActivity
import com.caltevio.mobile.ui.home.dialog.EvaluateAppDialog
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.wallet.activity.BinderPhoneActivity
import com.caltevio.mobile.ui.message.activity.BlackListActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.setting.BindStatusInfo
import com.pelridor.xchat_core.setting.IBindAccount
import com.pelridor.xchat_core.setting.ILanguageClient
import com.pelridor.xchat_core.user.GuildInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.VersionsCore
import com.pelridor.xchat_core.user.VersionsCoreClient
import com.pelridor.xchat_core.user.bean.CheckUpdataBean
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.ActivityResultHub
import unnamed.GoogleLoginHelper
import unnamed.GoogleSignInCallback
import com.pelridor.erban.databinding.ActivitySettingsBinding
import unnamed.AppUpdateDialog
import unnamed.CoreEvent
import unnamed.LifecycleBindingDelegate
import unnamed.ParamsFactory
import unnamed.PopupInfo
import unnamed.QuitGuildDialog
import unnamed.StringUtils
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.ToastUtils
import unnamed.UserProfileView
import unnamed.ViewUtils
import unnamed.gone
import unnamed.visible

/**
 * 设置
 */
@CreatePresenter(MinePresenter::class)
class SettingActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {

    /**
     * All view access in this class goes through this binding, which the delegate builds for this
     * activity from the activity_settings layout.
     */
    val _binding: ActivitySettingsBinding by LifecycleBindingDelegate(this, R.layout.activity_settings)

    // 手机是否绑定
    var phoneBound = false

    // Google 是否绑定
    var googleBound = false

    // 是否绑定其它 账号
    var otherAccountBound = false

    /**
     * Holds the last type passed to onTabSelected. onActivityResult also sets it to 3 when request
     * code 1 comes back with result code 1, the same value that marks the phone as bound there.
     */
    var bindState: Int = 0

    /**
     * Mirrors the flag most recently passed to onOnlineChanged.
     */
    var leaveRequested: Boolean = false

    /**
     * Hides the withdrawal-password row; onOnlineChanged is the callback that shows it again.
     */
    override fun onEditSuccess() {
        _binding.tvWithdrawPw.isVisible = false
    }

    /**
     * Dismisses any open dialog first. With guild info, it shows a quit-confirmation dialog whose
     * action dismisses dialogs again and then asks the presenter to quitOfficialGuild or
     * quitGuild, chosen by isOfficialGuild. A null info only toasts the server-error text.
     */
    override fun onGuildLoaded(guildInfo: GuildInfo?) {
        dialogManager.dismissDialog()
        if (guildInfo != null) {
            val action: () -> Unit = {
                dialogManager.dismissDialog()
                if (guildInfo.isOfficialGuild) {
                    mvpPresenter.quitOfficialGuild()
                } else {
                    mvpPresenter.quitGuild()
                }
            }
            val options = PopupInfo()
            // 跟随系统深色模式
            options.isDarkTheme =
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            QuitGuildDialog(this, guildInfo, action).apply {
                popupInfo = options
            }.show()
        } else {
            toast(resources.getString(R.string.server_error))
        }
    }

    /**
     * Opens the reset-password screen with the reported flag, whereas the password row's own click
     * always passes false.
     */
    override fun onLiveStatusChanged(isLive: Boolean) {
        ResetPwdActivity.start(this, isLive)
    }

    /**
     * Only ever reveals the message-match row; a null info or a false check leaves the row as it
     * was.
     */
    override fun onLiveAndMsgPermissionLoaded(liveAndMsgPermissionInfo: LiveAndMsgPermissionInfo?) {
        if (liveAndMsgPermissionInfo?.isAutoMsgCheck == true) {
            _binding.messageMatch.isVisible = true
        }
    }

    override fun onReportSuccess() {
        toast(resources.getString(R.string.leave_request_submitted))
        dialogManager.dismissDialog()
    }

    /**
     * Example: type 3 sets phoneBound and shows the reset label; any other type, say 1, clears
     * phoneBound and shows the to-binding label. Either way bindState takes the raw type.
     */
    override fun onTabSelected(type: Int) {
        dialogManager.dismissDialog()
        bindState = type
        // The phone row opens the phone screen in its "already bound" mode once a phone is bound.
        phoneBound = type == 3
        if (type == 3) {
            _binding.tvPasswordSet.text = resources.getString(R.string.reset)
            return
        }
        _binding.tvPasswordSet.text = resources.getString(R.string.to_binding)
    }

    /**
     * Besides hiding the guild row, this sets the cached user's gid to 0, so the gid > 0 check in
     * onCreate keeps the row hidden if the screen is built again from that cached user.
     */
    override fun onGuardianUpdated() {
        _binding.tvGuildSettings.isVisible = false
        ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.setGid(0)
        dialogManager.dismissDialog()
        toast(resources.getString(R.string.you_have_left_the_guild))
    }

    override fun onLocationUpdated(message: String?) {
        dialogManager.dismissDialog()
        toast(message)
    }

    /**
     * Closes the screen when the language client reports a change.
     */
    @CoreEvent(coreClientClass = ILanguageClient::class)
    fun languageModify() {
        finish()
    }

    /**
     * Any call, with true or false, shows the withdrawal-password row.
     */
    override fun onOnlineChanged(isOnline: Boolean) {
        leaveRequested = isOnline
        _binding.tvWithdrawPw.isVisible = true
    }

    /**
     * Opens the phone-binding screen without the hasBand extra, unlike the already-bound path in
     * onAccountBound.
     */
    override fun onRefreshDone() {
        startActivity(Intent(this@SettingActivity, BinderPhoneActivity::class.java))
    }

    /**
     * Set only by exitAccount and read by onDestroy to decide whether to clear the shared result
     * callback.
     */
    var loggingOut = false

    /**
     * Shows a progress dialog before the request. All session steps sit in onFinish, so with an
     * empty access token no request is sent and none of them run.
     */
    fun exitAccount() {
        val matchHelper = GuildMatchHelper.getInstance()
        // Logging out ends any match in progress (the helper resets its state and its job).
        matchHelper.cancelMatch()
        LogUtil.i("SettingActivity", "logout by self")
        loggingOut = true
        dialogManager.showProgressDialog(getString(R.string.setting_logout))
        val token = ServiceLocator.getCore(IAuthCore::class.java).currentAccount.access_token
        if (StringFormatUtils.isNotEmpty(token)) {
            ServiceLocator.getCore(IAuthCore::class.java).accLogout(token, object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String, response: Any?) {

                }

                override fun onFailure(code: Int, msg: String) {
                }

                // All of the logout work sits in this callback, since onSuccess and onFailure are
                // empty. The avatar is read from the cached user and saved before the auth core's
                // logout is called.
                override fun onFinish() {
                    ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.let { it1 ->
                        DemoCache.saveUserAvatar(it1.avatar)
                    }
                    ViewUtils.orderReminder = true
                    ServiceLocator.getCore(IAuthCore::class.java).logout()
                    ReUsedSocketFactory.destroy()
                    dialogManager.dismissDialog()
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bt = _binding

        back(bt.toolbar)
        ServiceLocator.getCore(VersionsCore::class.java).checkVersion()
        // The local version name gets a V prefix. A non-null result in onVersionUpdateDialog later
        // replaces this text with its own version.
        bt.versionTv.text = "V${BasicConfig.getLocalVersionName(this)}"
        // tv_language: the app's language.
        bt.tvLanguage.setOnClickListener { startActivity(Intent(this, LanguageActivity::class.java)) }
        // The tvTheme row opens BlackListActivity, the same screen the userBlackList row opens
        // below.
        bt.tvTheme.setOnClickListener { startActivity(Intent(this, BlackListActivity::class.java)) }
        // This row opens FeedbackActivity with a plain intent, while tvFeedback goes through
        // FeedbackActivity.start.
        bt.bindingLl.setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        // The rating of the app is the tree's EvaluateAppDialog.
        bt.clearCacheLl.setOnClickListener { EvaluateAppDialog().show(supportFragmentManager, "EvaluateAppDialog") }
        // about_me_ll: the about page.
        bt.aboutMeLl.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }
        bt.rlyPassword.setOnClickListener { ResetPwdActivity.start(this, false) }
        bt.userAgreementLl.setOnClickListener { CommonWebViewActivity.start(this, BaseUrl.USER_AGREEMENT) }
        bt.logoutTv.setOnClickListener { exitAccount() }
        // message_match (shown when the automatic message check is on): the match auto replies.
        ViewUtils.setSingleClick(bt.messageMatch) { startActivity(Intent(this, AdvancedMatchAutoReplyActivity::class.java)) }
        // binding_notify (female users): the call notification's floating-window permission.
        ViewUtils.setSingleClick(bt.bindingNotify) { startActivity(Intent(this, FloatWindowPermissionActivity::class.java)) }
        ViewUtils.setSingleClick(bt.tvFeedback) { FeedbackActivity.start(this) }
        ViewUtils.setSingleClick(bt.userBlackList) { startActivity(Intent(this, BlackListActivity::class.java)) }
        ViewUtils.setSingleClick(bt.tvNetworkAnalysis) { startActivity(Intent(this, NetworkAnalysisActivity::class.java)) }
        // binding_google_ac: Google sign-in; its result comes back through ActivityResultHub below.
        bt.bindingGoogleAc.setOnClickListener { GoogleLoginHelper.getInstance().login(this) }
        ViewUtils.setSingleClick(bt.bindingMsgNotify) { startActivity(Intent(this, MsgNotifyActivity::class.java)) }
        ViewUtils.setSingleClick(bt.tvWithdrawPw) { startActivity(Intent(this, WithdrawPwSetActivity::class.java)) }
        ViewUtils.setSingleClick(bt.tvPrivacySettings) { startActivity(Intent(this, PrivacySettingActivity::class.java)) }
        mvpPresenter.loadSettingInfo()

        // Only reads the bind status from the server; it does not touch the result hub registered
        // next.
        queryBindGoogle()

        // Assigning here replaces whatever callback the hub held; onDestroy sets it back to null.
        ActivityResultHub.getInstance().resultCallback = GoogleSignInCallback { task ->
            // Task.getResult throws for a failed task, so a failed task returns before it is read,
            // and a successful task with no account returns here too.
            if (!task.isSuccessful) return@GoogleSignInCallback
            val result = task.result ?: return@GoogleSignInCallback
            // The name is filled in but stays hidden (INVISIBLE) here.
            _binding.googleAcDisplayname.visibility = View.INVISIBLE
            _binding.googleAcDisplayname.text = result.displayName
            val cacheLoginUserInfo = ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo
            // When no login user is cached, the uid argument is the string "null".
            ServiceLocator.getCore(IAuthCore::class.java)?.thirdBind(result.idToken, result.id, "1",
                (cacheLoginUserInfo?.uid).toString(), "1", result.displayName)
        }
        val userInfo = ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo
        LogUtil.d("userInfo", userInfo.toString())
        mvpPresenter?.loadPermission()
        // Only gender 2 shows the notify row. Any other gender, or no cached user, leaves the
        // layout's visibility.
        if (userInfo != null && userInfo.gender == 2) {
            _binding.bindingNotify.visibility = View.VISIBLE
        }

        // Example: a member with gid 12 who is not a guild manager gets the guild row. A gid of 0,
        // or a manager, leaves the row as the layout has it.
        val guildFilter = userInfo?.takeIf { !it.isGuildManager && it.gid > 0 }
        if (guildFilter != null) {
            _binding.tvGuildSettings.isVisible = true
            // The gid is the one captured when the screen was created; it is not read again at
            // click time.
            ViewUtils.setSingleClick(_binding.tvGuildSettings) {
                dialogManager.dismissDialog()
                mvpPresenter.exitGuild(guildFilter.gid)
            }
        }

        // Example: safeMode false with showSafeModeBtn true shows the row with the off label; both
        // false hide the row.
        val safeModeConfig =
            ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.userMainConfig
                ?.takeIf { it.safeMode || it.showSafeModeBtn }
        safeModeConfig?.let {
            _binding.llSafeModeSetting.visible()
            _binding.tvSafeModeState.text = getString(if (it.safeMode) R.string.open else R.string.off)
            // The row switches safe mode over; the new state comes back through
            // KEY_SAFE_MODE_STATE_CHANGE below.
            ViewUtils.setSingleClick(_binding.llSafeModeSetting) {
                val userCore = ServiceLocator.getCore(IUserCore::class.java)
                // The current state is read at click time rather than from the captured config. A
                // missing config counts as off, so a click then requests safe mode on.
                userCore.setSafeMode(userCore.loginUserConfig?.userMainConfig?.safeMode != true)
            }
        } ?: run {
            _binding.llSafeModeSetting.gone()
        }
        // The safe-mode row's state follows the switch wherever it is turned.
        observeForever("KEY_SAFE_MODE_STATE_CHANGE") { on: Boolean ->
            _binding.tvSafeModeState.text = getString(if (on) R.string.open else R.string.off)
        }
    }

    /**
     * Sends the cached uid as a string, which becomes "null" when no user is cached, along with
     * the ticket. On success, a bound account shows the stored Google name if there is one,
     * otherwise the bind icon. An unbound reply changes nothing, and failures are ignored.
     */
    private fun queryBindGoogle() {
        val params = ParamsFactory.defaultParams()
        val userId = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.uid.toString()
        params["uid"] = userId
        StringUtils.withTicket(ServiceLocator.getCore(IAuthCore::class.java), params, "ticket").getRequest(
            UriProvider.checkBind(), params,
            object : HttpRequestCallBack<BindStatusInfo>() {
                override fun onSuccess(message: String?, response: BindStatusInfo) {
                    googleBound = response.isBindGoogle
                    if (googleBound) {
                        if (response.googleName != null) {
                            _binding.googleAcDisplayname.text = response.googleName
                            _binding.googleAcDisplayname.visibility = View.VISIBLE
                        } else {
                            _binding.ivGoogleBind.visibility = View.VISIBLE
                        }

                        // Recomputed only when Google is bound; true if the phone, Apple or
                        // Facebook account is bound too.
                        otherAccountBound = response.isBindPhone || response.isBindApple || response.isBindFaceBook
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // While logging out, the shared result callback is left in place: the login screen that
        // the logout opens has set its own there by then.
        if (loggingOut) {
            return
        }
        ActivityResultHub.getInstance().resultCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the bind state is requested again after screens
        // opened from here close.
        mvpPresenter?.loadBindState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is handled here: result code 1 marks the phone as bound and relabels the
        // password row as reset, and any other result leaves both alone. Every other request code
        // goes to the hub.
        if (requestCode == 1) {
            if (resultCode == 1) {
                bindState = 3
                _binding.tvPasswordSet.text = resources.getString(R.string.reset)
            }
        } else {
            ActivityResultHub.getInstance().dispatchResult(requestCode, data)
        }
    }

    /**
     * phoneBound, set by onTabSelected, picks the path. When bound, this opens the phone screen
     * with hasBand 1; when not, it asks the presenter to checkPhoneBind instead.
     */
    override fun onAccountBound() {
        if (phoneBound) {
            dialogManager.dismissDialog()
            val intent = Intent(this@SettingActivity, BinderPhoneActivity::class.java)
            intent.putExtra("hasBand", 1)
            startActivity(intent)
            return
        }
        mvpPresenter.checkPhoneBind()
    }

    /**
     * Operate type "1" marks Google and the other-account flag as bound, shows the name view and
     * hides the bind icon. Any other type clears both flags, hides the name and icon while keeping
     * their space, and toasts the message.
     */
    @CoreEvent(coreClientClass = IBindAccount::class)
    fun bindModify(operateType: String, msg: String) {
        dialogManager.dismissDialog()
        if (operateType == "1") {
            googleBound = true
            _binding.googleAcDisplayname.visibility = View.VISIBLE
            _binding.ivGoogleBind.visibility = View.GONE
            otherAccountBound = true

        } else {
            googleBound = false
            _binding.googleAcDisplayname.visibility = View.INVISIBLE
            _binding.ivGoogleBind.visibility = View.INVISIBLE
            otherAccountBound = false
            toast(msg)
        }
    }

    /**
     * Every toast in this screen first dismisses the open dialog, so callbacks such as
     * onLocationUpdated and onReportSuccess close the progress dialog through this too.
     */
    override fun toast(message: String?) {
        dialogManager.dismissDialog()
        ToastUtils.show(
            0,
            message
        )
    }

    /**
     * A null result is ignored. Otherwise its version replaces the version text; status 1 stops
     * there, and any other status opens the update dialog, which neither back nor an outside touch
     * can dismiss.
     */
    @CoreEvent(coreClientClass = VersionsCoreClient::class)
    fun onVersionUpdateDialog(checkUpdataBean: CheckUpdataBean?) {
        if (checkUpdataBean == null) {
            return
        }
        _binding.versionTv.text = checkUpdataBean.version
        if (checkUpdataBean.status == 1) {
            return
        }
        val options = PopupInfo()
        options.isDarkTheme =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        options.dismissOnBack = false
        options.dismissOnTouchOutside = false
        AppUpdateDialog(this, checkUpdataBean).apply {
            popupInfo = options
        }.show()
    }

    /**
     * Empty, so this screen shows no loading state of its own through this call.
     */
    override fun showLoading(tag: View?) {

    }

}
