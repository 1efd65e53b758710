/*
 * Presenter for an IdentityView that creates and holds one ExchangeModel.
 */
package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter

class ExchangePresenter : BaseMvpPresenter<IdentityView>() {
    @JvmField
    val model = ExchangeModel()

}
