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
import unnamed.ActivitySystemProBinding
import unnamed.BindingInflater
import unnamed.LoginView
import unnamed.OnClickHandler
import unnamed.SmsCacheStore
import unnamed.TaskCallback
import unnamed.ViewUtils

@CreatePresenter(PhoneLoginPresenter::class)
class FacebookLoginUpgradeActivity :
    Hilt_FacebookLoginUpgradeActivity<LoginView?, PhoneLoginPresenter?>(),
    LoginView, LocationListener {

    private val binding: ActivitySystemProBinding by lazy { BindingInflater(this, 2).invoke() as ActivitySystemProBinding }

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

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        back(binding.titleBar)
        // Handler codes 0, 1 and 2 pick the login, register and Facebook actions for the same
        // handler type.
        ViewUtils.setOnClick(binding.loginButton,OnClickHandler(this,0))
        ViewUtils.setOnClick(binding.registerButton,OnClickHandler(this,1))
        ViewUtils.setOnClick(binding.facebookButton,OnClickHandler(this,2))
        // The hub holds one callback; registering here replaces whatever another screen set
        // before.
        ActivityResultHub.getInstance().setCallback(TaskCallback(this,27))

        // Account history entry points appear only when the cache holds at least one account;
        // otherwise they keep their layout visibility.
        if(SmsCacheStore.load<AccountInfo>(AccountInfo::class.java, "ACCOUNT_LIST_HISTORY").isNotEmpty()) {
            binding.facebookButton.visibility = View.VISIBLE
            binding.accountList.visibility = View.VISIBLE
        }
    }
}
