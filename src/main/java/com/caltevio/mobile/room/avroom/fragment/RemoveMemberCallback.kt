/*
 * Handles the server's reply to removing one singer and edits SingerMemberFragment's members and
 * offListMembers in place. On success it takes the search rows out of members and drops the first
 * real row with the removed uid. It then makes the new first real row the header with the real
 * count, marks that uid's search row as off the list and puts the search rows back on top. Finally
 * it reloads the adapter and reports the real count through onCountChanged.
 */
package com.caltevio.mobile.room.avroom.fragment

import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo.SingerInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.Objects

/**
 * Updates the fragment's lists once the server has deleted a singer; a failed response leaves them
 * as they are.
 */
class RemoveMemberCallback(
    private val fragment: SingerMemberFragment,
    private val member: SingerInfo
) : MyCallBack<ServiceResult<Objects>>() {

    /**
     * A transport error is swallowed: no toast is shown, and neither the lists nor the count
     * change.
     */
    override fun onError(e: Exception?) {
    }

    override fun onResponse(response: ServiceResult<Objects>?) {
        if (response == null || !response.isSuccess) return

        fragment.apply {

            // Stops when no real (non-search) row holds the uid, so a uid that only appears as a
            // search row removes nothing.
            if (members.none { it.uid == member.uid && !it.isSearchResult }) return

            // 先把搜索结果移出列表，删除成员后再放回列表顶部
            members.removeAll(offListMembers)

            // A real member with this uid is present here, so indexOfFirst does not give -1.
            members.removeAt(members.indexOfFirst { it.uid == member.uid && !it.isSearchResult })
                .apply {
                    // Example: members [S1, A, B, C] with offListMembers [S1] and B removed leaves
                    // [A, C], so A becomes the header with sum 2. If S1 were B's search row it
                    // would now get isNotOnList, and the final list is [S1, A, C].
                    if (members.size > 0) {
                        members.first().apply {
                            if (members.size > 0) {
                                sum = members.size
                                isFirstSumData = true
                            }
                        }
                    }
                    if (offListMembers.isNotEmpty()) {
                        val offListPosition = offListMembers.indexOfFirst {
                            it.uid == member.uid && it.isSearchResult
                        }
                        if (offListPosition >= 0) {
                            offListMembers[offListPosition].apply {
                                isNotOnList = true
                            }
                        }
                        members.addAll(0, offListMembers)
                    }

                }
            adapter.setNewData(members)

            // The tab index is 0 for gameType 1, 1 for gameType 2 and 2 otherwise. The count
            // leaves out search rows, giving 3 - 1 = 2 in the example above.
            when (gameType) {
                1 -> onCountChanged(
                    0,
                    "${getString(R.string.host)}(${members.size - offListMembers.size})"
                )

                2 -> onCountChanged(
                    1,
                    "${getString(R.string.judge)}(${members.size - offListMembers.size})"
                )

                else -> onCountChanged(
                    2,
                    "${getString(R.string.contestant)}(${members.size - offListMembers.size})"
                )
            }
        }

    }
}
