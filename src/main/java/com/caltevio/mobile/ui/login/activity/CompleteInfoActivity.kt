/*
 * Runs the post-login step where the user picks a gender, and meanwhile reads the install referrer
 * to fill in an invite code. onCreate wires the gender layouts to updateGenderSelection, which
 * records 1 or 2 in selectedGender and enables the confirm button. It also opens an
 * InstallReferrerClient connection whose listener parses the referrer string, stores its utm
 * values and invite code, and closes the connection. When the user-info update succeeds,
 * onRequestUserInfoUpdate logs registration events and routes by the loginType passed through
 * start; on failure, the error is shown.
 */
package com.caltevio.mobile.ui.login.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.home.TuringProxy
import com.pelridor.erban.databinding.ActivityCompleteInfoBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.util.BackPressDispatcher
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.CompleteInfoOnNextClickListener
import unnamed.CoreEvent
import unnamed.LifecycleBindingDelegate
import unnamed.LoginView
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * @description: 完善信息，设置性别界面
 */
@CreatePresenter(PhoneLoginPresenter::class)
class CompleteInfoActivity : BaseMvpActivity<LoginView, PhoneLoginPresenter>(), LoginView {

    private var referrerClient: InstallReferrerClient? = null
    var birthYear: Int? = null
    var birthMonth: Int? = null
    var birthDay: Int? = null
    /**
     * Filled from the install referrer's query once the connection reports back; each stays null
     * when the referrer is empty or lacks that key.
     */
    var utmSource: String? = null
    var utmMedium: String? = null
    var inviteCode: String? = null

    /**
     * Holds 1 for male and 2 for female; it is 1 before any tap.
     */
    var selectedGender = 1

    private val _binding: ActivityCompleteInfoBinding by LifecycleBindingDelegate(this, R.layout.activity_complete_info)

    private var loginType = ""
    var birthday = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackPressDispatcher.register(this, null, false)
        // The login way comes from start(); a missing extra becomes an empty string, which routes
        // to MainActivity on success.
        loginType = intent.getStringExtra("COMPLETE_INFO_LOGIN_TYPE") ?: ""
        _binding.apply {
            toolbar.setLeftImageVisibility(View.GONE)
            ViewUtils.setOnViewClick(birthValueText) { }
            ViewUtils.setOnClick(maleLayout) { updateGenderSelection(true) }
            ViewUtils.setOnClick(femaleLayout) { updateGenderSelection(false) }
            confirmButton.setOnClickListener(CompleteInfoOnNextClickListener(this@CompleteInfoActivity))
        }
        // A failure to build or connect is only logged, so the screen still works without referrer
        // data.
        try {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            // Reading installReferrerStateListener here creates it through lazy.
            referrerClient?.startConnection(installReferrerStateListener)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to initialize InstallReferrerClient: ${e.message}")
        }

        TuringProxy.instance.fetchDeviceToken(this, null)
    }

    /**
     * The chosen layout is marked selected at full opacity and the other is dimmed to 0.4; the
     * first tap on either one enables the confirm button.
     */
    private fun updateGenderSelection(isMale: Boolean) {
        val maleSelected = isMale
        _binding.maleLayout.isSelected = maleSelected
        _binding.femaleLayout.isSelected = !maleSelected
        _binding.maleLayout.alpha = if (maleSelected) 1.0f else 0.4f
        _binding.femaleLayout.alpha = if (!maleSelected) 1.0f else 0.4f
        // 1 = male, 2 = female
        selectedGender = if (maleSelected) 1 else 2
        _binding.confirmButton.isEnabled = true
        _binding.confirmButton.isSelected = true
    }

    private val installReferrerStateListener by lazy {
        object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // The work runs in lifecycleScope, so it is tied to this activity's lifecycle; any
                // failure while reading the referrer lands in the catch below.
                lifecycleScope.launch {
                    try {
                        // With no client, the coroutine ends early, and the finally block still
                        // runs.
                        val response = referrerClient?.installReferrer ?: return@launch
                        val referrerUrl: String = response.installReferrer
                        val referrerClickTime: Long = response.referrerClickTimestampSeconds
                        val appInstallTime: Long = response.installBeginTimestampSeconds
                        val instantExperienceLaunched: Boolean = response.googlePlayInstantParam
                        LogUtil.i(TAG,"onInstallReferrerSetupFinished referrerUrl:${referrerUrl}\nappInstallTime:${appInstallTime},referrerClickTime:${referrerClickTime},instantExperienceLaunched:${instantExperienceLaunched}")
                        if (referrerUrl.isNotEmpty()) {
                            // The referrer arrives as a bare query string such as
                            // utm_source=a&utm_medium=b, so it is placed after a made-up host and
                            // a '?' so that Uri can split it into parameters.
                            val uri = Uri.parse("https://installReferrer/?$referrerUrl")
                            utmSource = uri.getQueryParameter("utm_source")
                            utmMedium = uri.getQueryParameter("utm_medium")
                            inviteCode = uri.getQueryParameter("invite_code")
                            LogUtil.d(TAG,"onInstallReferrerSetupFinished utmSource:$utmSource,utmMedium:${utmMedium},inviteCode:${inviteCode}")
                            // An invite code found in the referrer is written into the input, and
                            // the input is disabled so the user cannot change it.
                            if (!TextUtils.isEmpty(inviteCode)) {
                                withContext(Dispatchers.Main) {
                                    _binding.inviteCodeInput.setText(inviteCode)
                                    _binding.inviteCodeInput.isEnabled = false
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The connection is closed once the referrer has been read or reading has failed.
                        referrerClient?.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        }
    }

    /**
     * Sends a gender-specific event to Firebase and registration events to Adjust and AppsFlyer,
     * then routes: phone logins go to RegisterSetPwActivity, and others go to MainActivity with
     * CLEAR_TOP and SINGLE_TOP. This screen then finishes.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdate(userInfo: UserInfo?) {
        val eventName = if (selectedGender == 1) "choose_gender_male" else "choose_gender_female"
        FirebaseStatisticManager.onFirebaseEvent(eventName)
        AdjustTrackManager.onEvent("ADJUST_EVENT_TOKEN")
        AppsFlyerUtil.trackEvent("af_complete_registration")
        if (loginType == "login_way_phone") {
            startActivity(Intent(this, RegisterSetPwActivity::class.java))
        } else {
            Intent(this@CompleteInfoActivity, MainActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(it)
            }
        }
        dismissDialog()
        finish()
    }

    /**
     * Closes the progress dialog and shows the error; the user stays on this screen.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(error: String?) {
        dismissDialog()
        ToastUtils.showToast(0, error)
    }

    override fun showLoading(progressDialog: View?) {
    }

    companion object{
        private const val TAG = "CompleteInfoActivity"

        @JvmStatic
        fun start(activity: BaseCertMvpActivity<*, *>, loginType: String) {
            val intent = Intent(activity, CompleteInfoActivity::class.java)
            intent.putExtra("COMPLETE_INFO_LOGIN_TYPE", loginType)
            activity.startActivity(intent)
        }
    }
}
