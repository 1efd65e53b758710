package com.caltevio.mobile.ui.login.activity

import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.view.View
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.caltevio.mobile.ui.login.bean.AccountInfo
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import unnamed.ActivityResultHub
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.caltevio.mobile.R
import com.pelridor.xchat_core.auth.IAuthCore
import unnamed.ActivitySystemProBinding
import unnamed.CacheUtil
import unnamed.GoogleLoginHelper
import unnamed.GoogleSignInCallback
import unnamed.LogHelper
import unnamed.LoginView
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils

@CreatePresenter(PhoneLoginPresenter::class)
class FacebookLoginUpgradeActivity :
    Hilt_FacebookLoginUpgradeActivity<LoginView?, PhoneLoginPresenter?>(),
    LoginView, LocationListener {

    private val binding: ActivitySystemProBinding by lazy {
        ActivitySystemProBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getLoginPageType(): Int {
        return 6
    }

    override fun showLoading(o: View?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the shared hub, whose callback is registered in onCreate,
        // so results reach the TaskCallback.
        ActivityResultHub.getInstance().dispatchResult(requestCode, data)
    }

    override fun onLocationChanged(location: Location) {
    }

    /**
     * The hub's callback before this screen set its own (the phone login's, beneath it), and this
     * screen's own.
     */
    private var replacedCallback: GoogleSignInCallback? = null
    private var signInCallback: GoogleSignInCallback? = null

    override fun onDestroy() {
        // The screen beneath gets its callback back, unless another screen has set one since.
        val hub = ActivityResultHub.getInstance()
        if (hub.callback === signInCallback) hub.setCallback(replacedCallback)
        super.onDestroy()
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        back(binding.titleBar)
        // Handler codes 0, 1 and 2 pick the login, register and Facebook actions for the same
        // handler type.
        // (the handler class is not in the tree: login signs in with Google, whose result comes
        // back through the hub below; register goes to the phone login; Facebook opens the list of
        // accounts this device used before)
        ViewUtils.setOnClick(binding.loginButton) { GoogleLoginHelper.getInstance().login(this) }
        ViewUtils.setOnClick(binding.registerButton) {
            startActivity(Intent(this, PhoneLoginActivity::class.java))
        }
        ViewUtils.setOnClick(binding.facebookButton) {
            startActivity(Intent(this, FacebookLoginActivity::class.java))
        }
        // The hub holds one callback; registering here replaces whatever another screen set
        // before, which gets it back in onDestroy.
        replacedCallback = ActivityResultHub.getInstance().callback
        signInCallback = object : GoogleSignInCallback {
            override fun onGoogleSignInResult(task: Task<GoogleSignInAccount>) {
                if (task.isSuccessful) onGoogleSignInComplete(task) else onGoogleSignInError(task.exception)
            }
        }
        ActivityResultHub.getInstance().setCallback(signInCallback)

        // Account history entry points appear only when the cache holds at least one account;
        // otherwise they keep their layout visibility.
        if(CacheUtil.getList(AccountInfo::class.java, "ACCOUNT_LIST_HISTORY").isNotEmpty()) {
            binding.facebookButton.visibility = View.VISIBLE
            binding.accountList.visibility = View.VISIBLE
        }
    }

    private fun onGoogleSignInComplete(task: Task<GoogleSignInAccount>) {
        dialogManager.dismissDialog()
        val account = task.result ?: return
        val authCore = ServiceLocator.getCore(IAuthCore::class.java)
        if (authCore != null && authCore.isLoginBusy) {
            ToastUtils.showRes(R.string.login_request_busy, 0)
            dialogManager.dismissDialog()
        } else {
            dialogManager.showProgressDialog(getString(R.string.logging_in))
            // A missing auth service skips the login call without any message.
            authCore?.thirdLogin(account.idToken, account.id, "1", 2)
        }
    }

    private fun onGoogleSignInError(e: Exception?) {
        LogHelper.info("google login error, error msg : ", if (e == null) " e == null" else e.message, "third_login")
        e?.printStackTrace()
        dialogManager.dismissDialog()
        ToastUtils.showText(0, "google  " + getString(R.string.third_login_fail))
    }
}
