package unnamed

import com.caltevio.mobile.presenter.login.AccountCheckPresenter

class LazyLoginPresenter : AccountCheckPresenter<AccountCheckView>() {

    /**
     * The start-up config requests (init, login-index and URL config), made on first use.
     * Not synchronized, so this value must be read from one thread only.
     */
    val lazyValue: Lazy<NetworkConfigManager> = lazy(LazyThreadSafetyMode.NONE) { NetworkConfigManager.getInstance() }
}
