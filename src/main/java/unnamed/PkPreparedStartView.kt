package unnamed

import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rank.RankItemInfo

/**
 * The view of [PkRoomPresenter]: the PK invite dialogs, the room's contribution and hour-rank lists. Each screen
 * takes the answers of the requests it makes; the others are ignored.
 */
interface PkPreparedStartView : IMvpBaseView {

    /** A page of the rooms recommended for a PK (getPkRecommendList). */
    fun onRecommendListLoaded(list: ArrayList<HomeRoom>?) {}

    /** Whether the room now takes PK calls (changePkCall). */
    fun onPkCallStatus(flag: Boolean) {}

    /** The rooms found by a PK search. */
    fun onSearchResult(list: MutableList<HomeRoom>?) {}

    /** The hour rank with the period it covers (getHourRankList). */
    fun showRankData(result: List<RankItemInfo>?, startTime: Long, endTime: Long) {}

    /** A page of the room's contribution list (getContributeList). */
    fun onListLoaded(result: List<RankItemInfo>?) {}
}
