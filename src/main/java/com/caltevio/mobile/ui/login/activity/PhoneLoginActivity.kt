/*
 * Lets the user sign in with a phone number and a country, then opens either the password screen
 * or the verify-code screen, depending on the errno that onCheckResult receives. The country is
 * found by matching an ISO short code against a country list. The short code comes from
 * NetworkUtils at creation and can later come from a location update, resolved through Geocoder or
 * the SIM. The list comes from memory, then DemoCache, and otherwise from the presenter through
 * showCountryList. A country picked in the list comes back through onActivityResult. Third-party
 * login results reach the shared Facebook callback manager and ActivityResultHub, which are
 * registered in onCreate and released in onDestroy.
 */
package com.caltevio.mobile.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.facebook.login.LoginManager
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.databinding.ActivityPhoneLoginBinding
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.caltevio.mobile.ui.login.bean.AccountInfo
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.util.BackPressDispatcher
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ThirdLoginResultCallback
import unnamed.ActivityResultHub
import unnamed.CacheUtil
import unnamed.CollectionUtils
import unnamed.DeleteAllClickListener
import com.facebook.internal.CallbackManagerImpl as FacebookCallbackManager
import unnamed.FacebookLoginHelper
import unnamed.GlideImageLoader
import unnamed.LineLoginClickListener
import unnamed.LoginView
import unnamed.NetworkUtils
import unnamed.PhoneCodeClickListener
import unnamed.PhoneLoginAction
import unnamed.PhoneLoginClickListener
import unnamed.ServiceLocator
import unnamed.ThirdLoginCallback
import unnamed.ToastUtils
import unnamed.TwitterLoginClickListener
import unnamed.setOnSingleClickListener

/**
 * Phone number login.
 */
@CreatePresenter(PhoneLoginPresenter::class)
class PhoneLoginActivity : Hilt_PhoneLoginActivity<LoginView, PhoneLoginPresenter>(), LoginView,
    LocationListener {

    /**
     * Inflated in onCreate; every view access goes through it, so nothing may touch it before
     * onCreate runs.
     */
    lateinit var _binding: ActivityPhoneLoginBinding
    /**
     * Set by selectCountryByShortCode or by a picked country in onActivityResult; the verify-code
     * path of onCheckResult reads its countryCode, so a country must be chosen before that path
     * runs.
     */
    lateinit var countryInfo: CountryInfo

    /**
     * Null until loadCountryInfo reads DemoCache; a list passed to showCountryList is matched but
     * never stored here, so a later loadCountryInfo reads the cache again.
     */
    private var countryList: MutableList<CountryInfo>? = null
    /**
     * Set to true by back() and by the back-press dispatcher callback; while it is true, onDestroy
     * leaves the Facebook callback registered and the hub's login callback in place.
     */
    var isBackPressed = false

    /**
     * Compared with CountryInfo.countryShort; NetworkUtils sets it in onCreate and
     * onLocationChanged may replace it, after which matching runs again.
     */
    private var countryShortCode = ""

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getLoginPageType(): Int {
        return 6
    }

    /**
     * Empty, so the LoginView loading hook shows nothing on this screen.
     */
    override fun showLoading(anchor: View?) {
    }

    /**
     * LoginView callback that receives a country list; the list only goes through the short-code
     * match.
     */
    override fun showCountryList(list: MutableList<CountryInfo>?) {
        selectCountryByShortCode(list)
    }

    /**
     * Every entry whose countryShort matches countryShortCode, ignoring case, overwrites
     * countryInfo and the saved selection, so the last match wins. With no match, countryInfo
     * stays uninitialised until a country is picked, and the number is not checked before that.
     */
    private fun selectCountryByShortCode(list: MutableList<CountryInfo>?) {
        list?.forEach {
            if (it.countryShort.equals(countryShortCode, ignoreCase = true)) {
                countryInfo = it
                val countryName = it.getCountryNameStr(this)
                val countryIcon = it.countryIcon
                val countryCode = countryInfo.countryCode
                showCountryInfo(countryName, countryIcon, countryCode)
                DemoCache.saveSelectCountryInfo(countryInfo)
            }
        }
    }

    /**
     * Dismisses any showing dialog, then routes. For example, errno 1 with 3 saved faults opens
     * the password screen; errno 1 with 5 faults on this same number, or errno 0, opens the
     * verify-code screen.
     */
    override fun onCheckResult(errno: Int) {
        getDialogManager().run {
            val dialog = this.getDialog()
            if (dialog != null && dialog.isShowing) {
                getDialogManager().dismiss()
            }
        }
        // errno != 0: password login, unless this number's password already failed too often
        if (errno != 0 && !(DemoCache.readPwdFaultTimes() > 4 &&
                DemoCache.readPwdLoginPhone().equals(_binding.etContent.text.toString().trim()))
        ) {
            // Sent as PHONE_NUM, which PwdLoginActivity reads; the return stops the verify-code
            // screen from opening as well.
            val phone = _binding.etContent.text.toString().trim()
            startActivity(Intent(this, PwdLoginActivity::class.java).putExtra("PHONE_NUM", phone))
            return
        }
        // Reads countryInfo, so it throws if no country has been chosen yet.
        val bundle = Bundle().apply {
            putString("COUNTRY_CODE", countryInfo.countryCode)
            putString("PHONE_NUM", _binding.etContent.text.toString().trim())
        }
        Intent(this@PhoneLoginActivity, VerifyCodeActivity::class.java).apply {
            putExtras(bundle)
            startActivity(this)
        }
    }

    /** Whether a country is chosen (matched from the detected one, or picked in the list). */
    fun hasCountry() = ::countryInfo.isInitialized

    override fun back(view: View?) {
        super.back(view)
        isBackPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dispatcher callback sets the same flag as back(), so a system back press also marks
        // the screen as left by going back.
        BackPressDispatcher.register(this, { isBackPressed = true }, true)

        _binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        with(_binding.toolbar) {
            tvRightTitle.apply {
                visibility = View.GONE
            }
            isBackPressed = false
            back(this)
        }

        // Each click uses a PhoneLoginAction built with this activity and a different index, 0 or
        // 1.
        _binding.flWechatLogin.setOnSingleClickListener(PhoneLoginAction(this, 0))
        _binding.flGoogleLogin.setOnSingleClickListener(PhoneLoginAction(this, 1))
        _binding.ivTwitterLogin?.apply {
            setOnClickListener(TwitterLoginClickListener(this, this@PhoneLoginActivity))
        }
        _binding.ivLineLogin?.apply {
            setOnClickListener(LineLoginClickListener(this, this@PhoneLoginActivity))
        }
        _binding.tvPhoneCode.setOnClickListener(PhoneLoginClickListener(this))
        _binding.countryCode.setOnClickListener(PhoneCodeClickListener(this))
        _binding.ivDeleteAll?.apply {
            setOnClickListener(DeleteAllClickListener(this, this@PhoneLoginActivity))
        }

        // The clear icon shows while the number field has text.
        _binding.etContent.doOnTextChanged { text, _, _, _ ->
            _binding.ivDeleteAll.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        // The config is null when the user core gives none. The button becomes visible only when
        // Facebook login is enabled and at least one account is saved under ACCOUNT_LIST_HISTORY;
        // otherwise it keeps its layout visibility.
        val config = ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure
        if (config != null && config.isOpenFacebookLogin &&
            CacheUtil.getList(AccountInfo::class.java, "ACCOUNT_LIST_HISTORY").isNotEmpty()
        ) {
            _binding.flWechatLogin.visibility = View.VISIBLE
        }

        // facebook login
        val loginHelper = FacebookLoginHelper.getInstance()
        // This wrapper goes to LoginManager below, so Facebook results come back to this screen
        // through ThirdLoginCallback.
        val facebookCallback = ThirdLoginResultCallback(loginHelper, ThirdLoginCallback(this@PhoneLoginActivity, 1))
        // The callback manager lives on the FacebookLoginHelper singleton and is created only once, so later
        // instances of this screen register against the same manager.
        if (loginHelper.callbackManager == null) {
            loginHelper.callbackManager = FacebookCallbackManager()
        }
        // Registration runs on every onCreate against the shared manager; only onDestroy removes
        // it.
        LoginManager.getInstance().registerCallback(
            loginHelper.callbackManager,
            facebookCallback
        )
        // Replaces any earlier screen's hub callback with this one's; onActivityResult forwards
        // results to the hub, and onDestroy may set it back to null.
        ActivityResultHub.getInstance().loginCallback = ThirdLoginResultCallback(this, 21)

        // The short code must be set before loadCountryInfo, because the match depends on it.
        countryShortCode = NetworkUtils.getCountryCode(this)

        loadCountryInfo()

        // 观察服务器登录失败
        observe<String>("KEY_LOGIN_FAIL_FORBID") { message ->
            dismissDialog()
            // The dialog is dismissed whatever the state, but the toast appears only while the
            // screen is resumed.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                ToastUtils.show(this, message, 0)
            }
        }
        LogUtil.i("PhoneLoginActivity->", NetworkUtils.getCountryCode(BasicConfig.INSTANCE.appContext))
    }

    /**
     * Looks first in memory, then in DemoCache; with both empty it asks the presenter and returns,
     * and the match then happens in showCountryList.
     */
    private fun loadCountryInfo() {
        if (CollectionUtils.isEmpty(countryList)) {
            countryList = DemoCache.readCountryInfo()
            if (CollectionUtils.isEmpty(countryList)) {
                mvpPresenter.loadCountryList()
                return
            }
        }
        selectCountryByShortCode(countryList)
    }

    private fun showCountryInfo(name: String?, icon: String?, code: String?) {
        _binding.etCountry.text = name
        // A code of "62" shows as "+62".
        _binding.countryCode.text = "+$code"
        GlideImageLoader.loadImageWithCurrentDrawable(_binding.ivCountryIcon, icon)
    }

    /**
     * Only the callback is unregistered; the manager stays on the singleton for the next screen.
     */
    override fun onDestroy() {
        if (!isBackPressed) {
            val loginHelper = FacebookLoginHelper.getInstance()
            loginHelper.callbackManager?.let {
                LoginManager.getInstance().unregisterCallback(it)
            }
            ActivityResultHub.getInstance().loginCallback = null
        }
        super.onDestroy()
    }

    /**
     * Geocoding runs on the IO dispatcher. It takes the first address's country code, or the SIM's
     * country ISO when there is no address, then matches again. Any exception is logged, and
     * loadCountryInfo is then skipped.
     */
    override fun onLocationChanged(location: Location) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val latitude = location.latitude
                    val longitude = location.longitude

                    LogUtil.d("onLocationChanged ：$latitude")
                    LogUtil.d("onLocationChanged ：$longitude")

                    val geocoder = Geocoder(this@PhoneLoginActivity, Locale.getDefault())
                    // A blocking lookup limited to one result, which is why it runs inside
                    // withContext(Dispatchers.IO).
                    val addresses = geocoder.getFromLocation(latitude, longitude, 1)

                    if (!addresses.isNullOrEmpty()) {
                        val address = addresses[0]
                        // The address text and the state are only logged; they never reach the UI.
                        val result = buildString {
                            append(address.getAddressLine(0)).append(" ")
                            append(address.getAddressLine(1)).append(" ")
                            append(address.getAddressLine(2))
                        }
                        val state = address.adminArea?.lowercase(Locale.getDefault()) ?: ""
                        LogUtil.d("onLocationChanged ", "$result $state")

                        countryShortCode = address.countryCode
                    } else {
                        val telManager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
                        LogUtil.d("onLocationChanged ", "telManager ${telManager?.simCountryIso}")

                        // Matching ignores case, so a lowercase ISO such as "us" still matches an
                        // entry "US".
                        countryShortCode = telManager?.simCountryIso ?: ""
                    }
                }
                // Runs after withContext returns, back on the lifecycleScope dispatcher, so the
                // binding is updated there and not on IO.
                loadCountryInfo()
            } catch (e: Exception) {
                LogUtil.d("onLocationChanged ", "error ${e.message}")
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 10001 with RESULT_OK and an Intent is read; every other result just goes on
        // to the forwards below.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedCountry = data.getParcelableExtra<CountryInfo>("selectedCountry")
            if (selectedCountry != null) {
                countryInfo = selectedCountry
                DemoCache.saveSelectCountryInfo(selectedCountry)
                showCountryInfo(
                    name = selectedCountry.getCountryNameStr(this),
                    icon = selectedCountry.countryIcon,
                    code = selectedCountry.countryCode
                )
                // Records in DemoCache that a country was picked in the list, not matched by short
                // code.
                DemoCache.saveCountryInfoIsSet(true)
            }
        }

        // Every result, 10001 included, still reaches super, the Facebook manager and the hub, in
        // that order.
        super.onActivityResult(requestCode, resultCode, data)

        FacebookLoginHelper.getInstance().callbackManager?.onActivityResult(requestCode, resultCode, data)
        ActivityResultHub.getInstance().onActivityResult(requestCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the password or verify-code screen.
        showKeyboard(false)
    }
}
