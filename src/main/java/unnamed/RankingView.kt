package unnamed

import com.pelridor.xchat_core.bean.RankingItemInfo
import com.pelridor.xchat_core.rank.RoomRankInfo

/**
 * The ranking pages' view: the video room list page shows [showList], the audio room gift list page
 * [showRankingList]; a page answers only the list it shows, the other is dropped.
 */
interface RankingView : IMvpBaseView {
    fun showList(list: MutableList<RoomRankInfo>?) {}

    fun showRankingList(list: MutableList<RankingItemInfo>?) {}
}
