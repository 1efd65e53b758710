/*
 * Applies a user search result to SingerMemberFragment's shared lists. On a successful, non-empty
 * result it drops the previous search rows and flags each result by whether its uid is among the
 * real members. It makes the first result a header that carries the result count and puts the
 * results at the top of members through offListMembers. An error, a failed or empty response, or
 * an empty result list only reloads the unchanged members and shows a not-found toast.
 */
package com.caltevio.mobile.room.avroom.fragment

import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.ToastUtils

class SearchUserCallback(
    private val fragment: SingerMemberFragment
) : MyCallBack<ServiceResult<SingerRoomMemberInfo>>() {

    override fun onError(e: Exception) {
        fragment.apply {
            adapter.setNewData(members)
            ToastUtils.showMessageToast(0, getString(R.string.the_user_could_not_be_found))
        }
    }

    override fun onResponse(response: ServiceResult<SingerRoomMemberInfo>?) {
        fragment.apply {

            if (response != null && response.isSuccess && response.data != null) {
                if (!response.data.searchUserList.isNullOrEmpty()) {
                    response.data.searchUserList.apply {
                        // Removing the old search rows first means the on-list check below
                        // compares only against real members.
                        members.removeAll { it.isSearchResult }
                        //根据是否在当前房间列表里面 设置标识
                        onEach {
                            // A result counts as on the list when any entry in members has the
                            // same uid.
                            val member = members.find { temp -> temp.uid == it.uid }
                            it.isNotOnList = false
                            if (member == null) it.isNotOnList = true
                        }

                        //搜索结果第一项显示sum标题
                        first().isFirstSumData = true
                        // Example: real members [A, B] and results [X, A] give X isNotOnList true
                        // and A false. X becomes the header with sum 2, and members ends up as [X,
                        // A, A, B], the first A being the search row.
                        first().sum = size

                        forEach { it.isSearchResult = true }

                        // Results from the previous search are dropped from offListMembers here.
                        offListMembers.clear()
                        //去重
                        offListMembers.addAll(filter {
                            !members.filter { data -> data.isSearchResult }
                                .map { it.uid }.toSet().contains(it.uid)
                        })

                        if (offListMembers.isNotEmpty()) {
                            // Inserting at index 0 keeps search rows above real rows. Counts
                            // elsewhere subtract offListMembers.size from members.size to get the
                            // real total.
                            members.addAll(0, offListMembers)
                        }

                    }
                    adapter.setNewData(members)
                } else {
                    adapter.setNewData(members)
                    ToastUtils.showMessageToast(0, getString(R.string.the_user_could_not_be_found))
                }
            } else {
                adapter.setNewData(members)
                ToastUtils.showMessageToast(0, getString(R.string.the_user_could_not_be_found))
            }
        }
    }

}
