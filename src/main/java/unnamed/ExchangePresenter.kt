package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * Holds a single model instance created with the presenter.
 */
class ExchangePresenter : BaseMvpPresenter<ExchangeView>() {
    @JvmField
    val model = ExchangeModel()

}
