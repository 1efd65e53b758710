/*
 * Builds the list a RequestResultCallback gets for one page of lucky-bag records, putting a
 * summary entry first on page one; failures pass code and message through unchanged.
 */
package com.caltevio.mobile.model.redpackage

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagRecordInfo
import unnamed.CollectionUtils
import unnamed.RequestResultCallback

class RoomLuckyDetailCallback(private val pageNum: Int, private val callBack: RequestResultCallback, private val luckyBagDetailInfo: LuckyBagInfo) : HttpRequestCallBack<LuckyBagRecordInfo>() {
    override fun onFailure(code: Int, msg: String) {
        callBack.onFail(code, msg)
    }

    override fun onSuccess(message: String, luckyBagRecordInfo: LuckyBagRecordInfo) {
        // Page 1 with 5 records yields 6 entries; page 2 with 5 yields 5; page 1 with no records
        // passes records on unchanged.
        if (pageNum == 1 && CollectionUtils.isNotEmpty(luckyBagRecordInfo.records)) {
            val showList = mutableListOf<LuckyBagInfo>()
            val bagInfo = LuckyBagInfo().apply {
                // bagType is the one field taken from the constructor's bag; every other field
                // comes from the response header.
                this.itemType = 1
                this.grabBagNum = luckyBagRecordInfo.grabBagNum
                this.totalGold = luckyBagRecordInfo.getTotalGold().toLong()
                this.bagType = luckyBagDetailInfo.bagType
                this.avatar = luckyBagRecordInfo.avatar
                this.bagNum = luckyBagRecordInfo.bagNum
                this.nick = luckyBagRecordInfo.nick
                this.uid = luckyBagRecordInfo.uid
            }

            showList.add(bagInfo)
            showList.addAll(luckyBagRecordInfo.records)
            callBack.onSuccess(showList)
        } else {
            callBack.onSuccess(luckyBagRecordInfo.records)
        }
    }
}
