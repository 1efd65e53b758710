/*
 * Loads banners through BannerModel and passes them to the attached MessageView2. The mvpView
 * null-check in each callback means a view that has already detached receives nothing.
 */
package com.caltevio.mobile.ui.message

import com.caltevio.mobile.ui.message.fragment.MessageView2
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.home.BannerInfo

class MessagePresenter : BaseMvpPresenter<MessageView2>() {
    private var bannerModel: BannerModel? = BannerModel()

    fun loadBanners() {
        bannerModel?.fetchBanners(object : HttpRequestCallBack<List<BannerInfo>>() {
            override fun onSuccess(url: String?, data: List<BannerInfo>?) {
                mvpView?.showBanners(data)
            }

            // A failed request still calls showBanners, with null, so the view must handle a null
            // list.
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showBanners(null)
            }
        })
    }
}
