package unnamed;

import com.caltevio.mobile.presenter.rankinglist.IRankingListView;
import com.pelridor.xchat_core.bean.RankingItemInfo;
import com.pelridor.xchat_core.rank.RankGameDetailInfo;
import com.pelridor.xchat_core.rank.RankGiftDetailInfo;
import com.pelridor.xchat_core.rank.RankGiftItemInfo;
import com.pelridor.xchat_core.rank.RankItemInfo;
import com.pelridor.xchat_core.rank.RoomRankInfo;

import java.util.List;

/**
 * The rank list pages' view of RankListPresenter (IRankingListView): a page answers only the
 * results it shows; the others are dropped.
 */
public interface IRankListView extends IRankingListView {
    /** A rank page sits inside its screen and does not close it. */
    @Override
    default void finish() {
    }

    @Override
    default void getRankListResult(List<RankGiftItemInfo.giftItemInfo> userList) {
    }

    @Override
    default void getRankListResult(List<RankItemInfo> anchorList, List<RankItemInfo> contributionList, long anchorSum, long contributionSum) {
    }

    @Override
    default void onGetGiftInfoListResult(RankGiftDetailInfo rankGiftDetailInfo) {
    }

    @Override
    default void onGetVideoRankListResult(List<RoomRankInfo> roomRanks) {
    }

    @Override
    default void onGetRankAreaListResult() {
    }

    @Override
    default void onGetRankCountryListResult() {
    }

    @Override
    default void onGetAudioRoomRankingListResult(List<RankingItemInfo> roomRankings) {
    }

    @Override
    default void onGetGameInfoListResult(List<RankGameDetailInfo> rankGame) {
    }

    @Override
    default void onGetGameListResult(List<RankGameDetailInfo> rankList) {
    }
}
