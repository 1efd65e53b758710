/*
 * Runs the login screen: it wires Facebook, Google, phone and last-account quick login entries to
 * the auth core, builds the agreement links, and plays a looping background video. Video state
 * lives in five flags. onResume posts resumeVideoTask after a delay, which sets the video URI and
 * arms prepareTimeoutTask, and onVideoPrepared cancels that timeout and starts looping playback.
 * Errors, timeouts and exceptions all go through disableVideo, which stays in effect for the
 * activity's life and, for failures, writes a six-hour block into shared preferences that the next
 * onResume reads; onStop pauses and onDestroy unregisters callbacks and releases the player.
 */
package com.caltevio.mobile.ui.login.activity

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import com.caltevio.mobile.ui.home.dialog.ForbidUserLoginDialog
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.caltevio.mobile.ui.home.TuringProxy
import com.caltevio.mobile.ui.login.viewmodel.FacebookAccountViewModel
import com.pelridor.erban.databinding.ActivityLoginMainBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.FastOnClickListener
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import unnamed.ActivityResultHub
import com.facebook.internal.CallbackManagerImpl as FacebookCallbackManager
import unnamed.FacebookLoginClickListener
import unnamed.FacebookLoginHelper
import unnamed.GoogleSignInCallback
import unnamed.ImagePreviewHelper
import unnamed.LifecycleBindingDelegate
import unnamed.LoginView
import unnamed.PrivacySpanListener
import unnamed.ServiceLocator
import unnamed.StatusBarUtil
import unnamed.PermissionGrantedListener
import unnamed.ToastUtils
import unnamed.UserAgreementClickListener
import unnamed.UserAgreementSpan
import unnamed.ViewUtils
import unnamed.loadImage

@CreatePresenter(PhoneLoginPresenter::class)
class LoginActivity : BaseCertMvpActivity<LoginView, PhoneLoginPresenter>(), LoginView {
    companion object {
        const val TAG = "LoginActivity"

        /**
         * This public flag is never read or written by this activity.
         */
        @JvmField
        var isAutoLogin = false

        /**
         * It lives in the companion, so one timestamp is shared by every instance; starting at 0
         * means the first call is never a repeat.
         */
        private var lastLoginClickTime = 0L

        /** A login tap within FastOnClickListener's delay of the previous one is a repeat. */
        @JvmStatic
        fun isRepeatClick(): Boolean {
            // The timestamp is updated even when the tap is rejected, so each tap is measured from
            // the previous tap, not the last accepted one: with a 500 ms delay, taps at 0, 400 and
            // 800 ms make the second and third repeats.
            val now = System.currentTimeMillis()
            val repeated = now - lastLoginClickTime <= FastOnClickListener.MIN_CLICK_DELAY_TIME
            lastLoginClickTime = now
            return repeated
        }
    }

    /**
     * Set only once the player reports prepared and cleared by disableVideo; onResume and
     * onDestroy use it to decide whether resume or stopPlayback may be called.
     */
    private var isVideoPrepared = false
    private var isVideoSuspended = false
    /**
     * Guards onDestroy so the player teardown runs at most once.
     */
    private var isVideoReleased = false
    /**
     * Once true it is never cleared, so onResume and onStop skip all video work for the rest of
     * this activity's life.
     */
    private var isVideoDisabled = false
    /**
     * True from posting resumeVideoTask until it runs or is cancelled, so repeated onResume calls
     * do not queue a second start.
     */
    private var isVideoResuming = false

    /**
     * Used as the prepare timeout: together with the start delay, a video not prepared about 3700
     * ms (1200 + 2500) after onResume is disabled.
     */
    private val initialDelayMs = 2500L
    private val resumeDelayMs = 1200L
    /**
     * Opened lazily; holds only the video_block_until timestamp, which survives the activity so a
     * failure also blocks later visits.
     */
    private val videoPrefs by lazy {
        getSharedPreferences("login_video", Context.MODE_PRIVATE)
    }

    private val _binding: ActivityLoginMainBinding by LifecycleBindingDelegate(this, R.layout.activity_login_main)

    private val prepareTimeoutTask = Runnable {
        // A no-op if preparation already happened or the video was disabled; otherwise the reason
        // contains "timeout", so disableVideo also writes the block.
        if (!isVideoPrepared && !isVideoDisabled) {
            LogUtil.e(TAG, "Login video prepare timeout, disable background video")
            disableVideo(null, "prepare_timeout")
        }
    }

    private val resumeVideoTask = Runnable {
        // Cleared first so a later onResume can post the task again, even if the start below
        // fails.
        isVideoResuming = false

        if (!isVideoDisabled && !isFinishing && !isDestroyed) {
            try {
                val videoView = _binding.videoView
                // A view not yet laid out reports 0 and keeps its default surface size.
                if (videoView.width > 0 && videoView.height > 0) {
                    videoView.setFixedSize(videoView.width, videoView.height)
                }
                val uri = Uri.parse("android.resource://$packageName/2131886086")
                videoView.setVideoURI(uri)
                // The video has to be prepared within the initial delay, otherwise it gets disabled
                videoView.removeCallbacks(prepareTimeoutTask)
                videoView.postDelayed(prepareTimeoutTask, initialDelayMs)
            } catch (e: Exception) {
                // The reason contains "exception", so this failure also writes the six-hour block.
                LogUtil.e(TAG, "VideoView init error: ${e.message}")
                disableVideo(e, "init_exception")
            }
        }
    }

    fun thirdLogin(nickName: String, openId: String, iconUrl: String) {
        // When busy, the toast from checkLoginBusy is all the user sees and any progress dialog
        // already shown is closed; otherwise a progress dialog stays up until a login result or
        // failure observer dismisses it.
        if (checkLoginBusy()) {
            dialogManager.dismissDialog()
        } else {
            dialogManager.showProgressDialog(getString(R.string.logging_in))
            ServiceLocator.getCore(IAuthCore::class.java)?.thirdLogin(nickName, openId, iconUrl, 2)
        }
    }

    private fun checkLoginBusy(): Boolean {
        // A missing auth core counts as not busy, so callers go on.
        val authCore = ServiceLocator.getCore(IAuthCore::class.java)
        if (authCore != null && authCore.isLoginBusy()) {
            ToastUtils.showRes(R.string.login_request_busy, 0)
            return true
        }
        return false
    }

    override fun getLoginPageType(): Int {
        return 2
    }

    private fun onVideoError(what: Int, extra: Int) {
        LogUtil.e(TAG, "VideoView error: what=$what, extra=$extra")
        // The reason starts with "on_error", so disableVideo writes the block.
        disableVideo(null, "on_error:$what/$extra")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is passed to both the Facebook callback manager and the hub that carries the
        // Google sign-in callback; each picks out its own request.
        FacebookLoginHelper.getInstance().callbackManager?.onActivityResult(requestCode, resultCode, data)
        ActivityResultHub.getInstance().onActivityResult(requestCode, data)
    }

    private fun onVideoPrepared(player: MediaPlayer) {
        // The timeout is cancelled before anything else so it cannot disable a video that did
        // prepare.
        _binding.videoView.removeCallbacks(prepareTimeoutTask)
        // Set before the finishing check, so onDestroy still calls stopPlayback on a player
        // prepared during teardown.
        isVideoPrepared = true
        try {
            player.isLooping = true

            if (isFinishing || isDestroyed) return

            player.start()
        } catch (e: Exception) {
            LogUtil.e(TAG, "VideoView start error: ${e.message}")
            disableVideo(e, "prepared_start_exception")
        }
    }

    override fun setStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // From Android 15 on, the status bar colour call is skipped; only the flags above apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setStatusBarColor(Color.TRANSPARENT)//设置状态栏透明
        }
        val rootView = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        val childCount = rootView.childCount
        // Only direct ViewGroup children of the content root are padded below the system bars; a
        // plain View child is left as is.
        for (i in 0 until childCount) {
            val childView = rootView.getChildAt(i)
            if (childView is ViewGroup) {
                childView.fitsSystemWindows = true
                childView.clipToPadding = true
            }
        }
        StatusBarUtil.update(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseStatisticManager.onFirebaseEvent("access_login_page")
        _binding.llFaceBook.setOnClickListener(FacebookLoginClickListener(this))
        _binding.tvUserAgreement.setOnClickListener(UserAgreementClickListener(this))
        // the phone entry: number, then password or code
        _binding.ivLoginPhone.setOnClickListener { startActivity(Intent(this, PhoneLoginActivity::class.java)) }
        val videoView = _binding.videoView
        videoView.setOnErrorListener { _, what, extra ->
            onVideoError(what, extra)
            // Returning true marks the error handled, so VideoView skips its own error handling.
            true
        }
        videoView.setOnPreparedListener { mp -> onVideoPrepared(mp) }

        val agreement = getString(R.string.teams_of_service)
        val agreementSpan = SpannableString(agreement)
        // Both spans cover the whole string, so every character is underlined and reacts to a tap.
        agreementSpan.setSpan(UnderlineSpan(), 0, agreementSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementSpan.setSpan(UserAgreementSpan(this), 0, agreementSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacy = getString(R.string.privacy_policy)
        val privacySpan = SpannableString(privacy)
        privacySpan.setSpan(UnderlineSpan(), 0, privacySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpan.setSpan(PrivacySpanListener(this), 0, privacySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight hides the colour flash when a span is tapped.
        _binding.tvAgreementStart.highlightColor = Color.TRANSPARENT
        _binding.tvAgreementStart.text = getString(R.string.agreement_start_tips)
        _binding.tvAgreementStart.append(" ")
        _binding.tvAgreementStart.append(agreementSpan)
        _binding.tvAgreementStart.append(" ${getString(R.string.agreement_and_tips)} ")
        _binding.tvAgreementStart.append(privacySpan)
        // LinkMovementMethod is what passes taps on the text to the clickable spans.
        _binding.tvAgreementStart.movementMethod = LinkMovementMethod.getInstance()
        val iUserCore = ServiceLocator.getCore(IUserCore::class.java)
        // The Facebook entry is only considered when the user core and its client configuration
        // exist and the flag is on.
        iUserCore?.clientConfigure?.apply {
            if (isOpenFacebookLogin) {
                FacebookAccountViewModel()
                    .deviceTuringList { hasAccounts ->
                        // The device has signed-in accounts: the Facebook entry shows. A false
                        // value changes nothing.
                        if (hasAccounts) {
                            findViewById<View>(R.id.ll_face_book).visibility = View.VISIBLE
                            findViewById<View>(R.id.tv_facebook).visibility = View.VISIBLE
                        }
                    }
            }
        }
        val facebookLoginHelper = FacebookLoginHelper.getInstance()
        if (facebookLoginHelper != null) {
            // The manager is created on demand and stored on the helper so onActivityResult and
            // onDestroy use the same instance that gets the callback here.
            val callbackManager = facebookLoginHelper.callbackManager
                ?: FacebookCallbackManager().also { facebookLoginHelper.callbackManager = it }
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The Facebook progress is closed before thirdLogin opens its own.
                    dialogManager.dismissDialog()
                    thirdLogin(result.accessToken.token, result.accessToken.userId, "2")
                }

                override fun onCancel() {
                    dialogManager.dismissDialog()
                }

                override fun onError(error: FacebookException) {
                    LogUtil.i("third_login", "facebook login error, error msg : " + error.message)
                    error.printStackTrace()
                    dialogManager.dismissDialog()
                    ToastUtils.show(0, "facebook  " + getString(R.string.third_login_fail))
                    // a rejected session is dropped so the next attempt does not reuse it
                    if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                }
            })
        }
        val activityResultHub = ActivityResultHub.getInstance()
        if (activityResultHub != null) {
            activityResultHub.callback = GoogleSignInCallback { task ->
                dialogManager.dismissDialog()
                if (task.isSuccessful) {
                    // A null result only closes the progress; a null token or id becomes an empty
                    // string before it reaches thirdLogin.
                    task.result?.let { thirdLogin(it.idToken.orEmpty(), it.id.orEmpty(), "1") }
                } else {
                    LogUtil.i("third_login", "google login error, error msg : " + task.exception?.message)
                    ToastUtils.show(0, "google  " + getString(R.string.third_login_fail))
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The granted listener does nothing, and onPermissionsDenied below is empty, so
            // neither answer changes this screen.
            checkPermission(
                PermissionGrantedListener {},
                R.string.ask_again,
                *mutableListOf(
                    Manifest.permission.READ_PHONE_STATE,
                ).toTypedArray()
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkPermission(
                PermissionGrantedListener {},
                R.string.ask_again,
                *mutableListOf(
                    Manifest.permission.READ_PHONE_STATE,
                ).toTypedArray()
            )
        } else {
            // Before Android 12 the first entry of ImagePreviewHelper.permissions is requested
            // instead of the phone state permission.
            checkPermission(
                PermissionGrantedListener {},
                R.string.ask_again,
                ImagePreviewHelper.permissions[0]
            )
        }

        intent.putExtra("branch_force_new_session", true)
        mvpPresenter.init()
        TuringProxy.instance.fetchDeviceToken(this, null)

        // The progress closes even in the background; the message shows only while RESUMED, so
        // one that comes while in the background is dropped, not queued.
        observe<String>("KEY_LOGIN_FAIL_FORBID") { msg ->
            dialogManager.dismissDialog()
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                ForbidUserLoginDialog.showDialog(this, msg, 0)
            }
        }
        observe<String>("KEY_LOGIN_FAIL_CODE") { msg ->
            dialogManager.dismissDialog()
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                ToastUtils.showToast(0, msg)
            }
        }

        val accountInfo = DemoCache.readLastAccountInfo()
        // An account is offered only when it has a non-empty access token; otherwise the
        // last-login row and its expiry observer are never set up.
        val lastLoginInfo = accountInfo?.takeIf { !it.access_token.isNullOrEmpty() }

        if (lastLoginInfo != null) {
            _binding.llLastLogin.isVisible = true
            _binding.tvOr.isVisible = true
            // Uses observeForever, unlike the observe calls above.
            // The recent login expired: its shortcut is hidden, whatever the value.
            observeForever<Int>("KEY_RECENT_LOGIN_EXPIRE") {
                findViewById<View>(R.id.ll_last_login).visibility = View.GONE
                findViewById<View>(R.id.tv_or).visibility = View.GONE
            }

            _binding.ivLastLogin.loadImage(DemoCache.readUserAvatar(), true)
            ViewUtils.setOnClick(_binding.llLastLogin) {
                // The quick login reuses the stored token; when busy, the tap only shows the
                // toast.
                if (!checkLoginBusy()) {
                    ServiceLocator.getCore(IAuthCore::class.java)?.autoQuickLogin(lastLoginInfo.access_token)
                }
            }
        }

        LogUtil.i(TAG, "checkLastLoginInfo->$accountInfo")
    }

    /**
     * Cancels only a pending start and its prepare timeout. Playback that has already begun is
     * paused separately in onStop.
     */
    fun stopVideo() {
        isVideoResuming = false
        _binding.videoView.removeCallbacks(resumeVideoTask)
        _binding.videoView.removeCallbacks(prepareTimeoutTask)
    }

    private fun disableVideo(exception: Exception?, reason: String) {
        // The early return makes repeated calls harmless: only the first call logs, writes the
        // block and tears down the view.
        if (isVideoDisabled) return

        isVideoDisabled = true
        isVideoPrepared = false
        isVideoResuming = false

        LogUtil.e(TAG, "Disable login video, reason=$reason", exception)

        // Failures keep the video off for six hours
        if (reason.contains("timeout") || reason.contains("exception") || reason.contains("on_error")) {
            videoPrefs.edit()
                .putLong("video_block_until", System.currentTimeMillis() + 6 * 60 * 60 * 1000L)
                .apply()
        }

        // Teardown errors are swallowed; isInvisible hides the view but keeps its layout space.
        runCatching {
            _binding.videoView.apply {
                removeCallbacks(resumeVideoTask)
                removeCallbacks(prepareTimeoutTask)
                stopPlayback()
                isInvisible = true
            }
        }
    }

    override fun onDestroy() {
        // The Facebook callback and the Google hub callback both capture this activity, so they
        // are dropped before super.onDestroy.
        FacebookLoginHelper.getInstance().callbackManager?.let {
            LoginManager.getInstance().unregisterCallback(it)
        }
        ActivityResultHub.getInstance().callback = null
        if (!isVideoReleased) {
            isVideoReleased = true
            // Marking the video disabled stops onStop or a queued task from touching the player
            // during teardown.
            isVideoDisabled = true
            isVideoResuming = false
            runCatching {
                _binding.videoView.apply {
                    removeCallbacks(resumeVideoTask)
                    removeCallbacks(prepareTimeoutTask)
                    setOnPreparedListener(null)
                    setOnErrorListener(null)
                    // stopPlayback is posted, and only for a prepared view still attached to a
                    // window.
                    if (isVideoPrepared && isAttachedToWindow) {
                        post { stopPlayback() }
                    }
                }
            }
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing, so a return shows
            // this same instance without onCreate.
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onResume() {
        super.onResume()
        if (!isVideoDisabled) {
            // This runs only until the video is prepared; onStop's call to stopVideo clears
            // isVideoResuming, so a start cancelled by leaving the screen is posted again on the
            // next resume.
            if (!isVideoDisabled && !isVideoPrepared && !isVideoSuspended && !isVideoResuming && !isFinishing && !isDestroyed) {
                // No video while a failure block is active or on low-RAM devices
                val blockedUntil = videoPrefs.getLong("video_block_until", 0L)
                val canPlayVideo =
                    System.currentTimeMillis() >= blockedUntil && (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice != true

                if (!canPlayVideo) {
                    disableVideo(null, "guard_block")
                } else {
                    isVideoResuming = true
                    _binding.videoView.removeCallbacks(resumeVideoTask)
                    _binding.videoView.postDelayed(resumeVideoTask, resumeDelayMs)
                }
            }
            try {
                // After the first preparation each later resume only restarts a paused player.
                if (isVideoPrepared && !_binding.videoView.isPlaying) {
                    _binding.videoView.resume()
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "VideoView resume error: ${e.message}")
                disableVideo(e, "resume_exception")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pending start and timeout are cancelled before pausing, so leaving during the start
        // delay never prepares the video in the background.
        if (!isVideoDisabled) {
            stopVideo()
            try {
                if (_binding.videoView.isPlaying) {
                    _binding.videoView.pause()
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "VideoView pause error: ${e.message}")
                disableVideo(e, "pause_exception")
            }
        }
    }

    override fun showLoading(view: View?) {

    }
}
