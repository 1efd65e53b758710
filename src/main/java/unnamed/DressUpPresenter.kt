/*
 * Loads the items of one category of the dress-up shop, chosen by type, and hands the response to
 * a callback that keeps this presenter and the loading flag. Models are created lazily on first
 * use.
 */
package unnamed

import com.caltevio.mobile.presenter.shopping.DressUpDataCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider

/**
 * 装扮商城Presenter
 */
class DressUpPresenter : BaseMvpPresenter<DressUpView>() {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the model must first be touched from a
     * single thread.
     */
    val model by lazy(LazyThreadSafetyMode.NONE) { DressUpModel() }

    val configModel by lazy(LazyThreadSafetyMode.NONE) { ConfigUrlModel() }

    fun getDressUpData(selectType: Int, showLoading:Boolean) {
        val params = model.getDefaultParams()
        // Every request asks for the first page of 50 items, and no further pages are requested.
        params.put("pageNum", "1")
        params.put("pageSize", "50")
        // Type 0 selects head wear and 1 selects cars. Every other value, negatives included,
        // selects profile decorations.
        var url = if(selectType==0) {
            UriProvider.headWearList()
        }else if(selectType==1) {
            UriProvider.carList()
        } else {
            UriProvider.profileDecorationList()
        }
        model.postRequest(url, params, DressUpDataCallback(this,showLoading))
    }
}
