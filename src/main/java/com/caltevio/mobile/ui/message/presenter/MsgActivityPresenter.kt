/*
 * Fetches banners and trailers through MsgActivityModel, deletes items, and reports each result to
 * the attached MsgActivityView. Banners are regrouped before display so the list reads as sections
 * with header rows. A failed load passes null to the view, while a failed delete only shows a
 * toast and leaves the view unchanged.
 */
package com.caltevio.mobile.ui.message.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.TrailerInfo
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import model.MsgActivityModel
import view.MsgActivityView

class MsgActivityPresenter : BaseMvpPresenter<MsgActivityView>() {

    private var msgModel: MsgActivityModel? = MsgActivityModel()

    /**
     * 按 viewType 分组 Banner 数据，每组前插入一个标题项
     */
    private fun groupBanners(banners: List<BannerInfo>?): List<BannerInfo> {
        // Within a group, items keep their input order, and groups are always emitted as 24, 25,
        // 26, then all other viewTypes.
        if (banners.isNullOrEmpty()) return emptyList()

        val result = mutableListOf<BannerInfo>()

        // 按 viewType 分组
        val banner24 = mutableListOf<BannerInfo>()
        val banner25 = mutableListOf<BannerInfo>()
        val banner26 = mutableListOf<BannerInfo>()
        val banner0  = mutableListOf<BannerInfo>()

        // Example: viewTypes [25, 3, 24, 25] become [header 24, item 24, header 25, item 25, item
        // 25, header 0, item 3].
        banners.forEach { item ->
            when (item.viewType) {
                24 -> banner24.add(item)
                25 -> banner25.add(item)
                26 -> banner26.add(item)
                else -> banner0.add(item)
            }
        }

        // viewType=24
        if (banner24.isNotEmpty()) {
            // Each header row is a blank BannerInfo marked title = true with its group's viewType,
            // and an empty group gets no header.
            result.add(BannerInfo().apply { viewType = 24; title = true })
            result.addAll(banner24)
        }

        // viewType=25
        if (banner25.isNotEmpty()) {
            result.add(BannerInfo().apply { viewType = 25; title = true })
            result.addAll(banner25)
        }

        // viewType=26
        if (banner26.isNotEmpty()) {
            result.add(BannerInfo().apply { viewType = 26; title = true })
            result.addAll(banner26)
        }

        // 其余 viewType，标题项为 viewType=0
        if (banner0.isNotEmpty()) {
            // Every viewType other than 24, 25 and 26 shares this one header, whose viewType is 0.
            result.add(BannerInfo().apply { viewType = 0; title = true })
            result.addAll(banner0)
        }

        return result
    }

    fun loadBanners() {
        msgModel?.fetchBanners(object : HttpRequestCallBack<List<BannerInfo>>() {
            override fun onSuccess(url: String?, data: List<BannerInfo>?) {
                // Null or empty data becomes an empty list here, while a failure passes null, so
                // the view can tell the two cases apart.
                mvpView?.showGroupedBanners(groupBanners(data))
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showGroupedBanners(null)
            }
        })
    }

    fun loadTrailer(uid: Int) {
        msgModel?.fetchTrailer(uid, object : HttpRequestCallBack<TrailerInfo>() {
            override fun onSuccess(url: String?, data: TrailerInfo?) {
                mvpView?.showTrailers(data?.list)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showTrailers(null)
            }
        })
    }

    fun removeItem(id: Long, uid: Int) {
        msgModel?.deleteItem(id, uid, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(url: String?, data: Any?) {
                // The view is told the id and uid only after the server confirms the delete.
                mvpView?.onItemRemoved(id, uid)
            }

            override fun onFailure(code: Int, msg: String) {
                SingleToastUtil.showToast(msg)
            }
        })
    }
}
