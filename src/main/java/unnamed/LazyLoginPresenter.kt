package unnamed

import com.caltevio.mobile.presenter.login.AccountCheckPresenter

class LazyLoginPresenter : AccountCheckPresenter<Any>() {

    /**
     * Not synchronized, so this value must be read from one thread only.
     */
    private val lazyValue: Any by lazy(LazyThreadSafetyMode.NONE, IndexedLambda(25))
}
