/*
 * Callback contract a ranking screen implements so that results can be pushed to it. Each method
 * receives one kind of ranking or detail result. The two getRankListResult overloads separate a
 * single gift-item list from paired anchor and contribution lists that come with their totals.
 */
package com.caltevio.mobile.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.bean.RankingItemInfo;
import com.pelridor.xchat_core.rank.RankGameDetailInfo;
import com.pelridor.xchat_core.rank.RankGiftDetailInfo;
import com.pelridor.xchat_core.rank.RankGiftItemInfo;
import com.pelridor.xchat_core.rank.RankItemInfo;
import com.pelridor.xchat_core.rank.RoomRankInfo;

import java.util.List;

/**
 * 排行榜
 *
 */

public interface IRankingListView extends BaseMvpView {
    /**
     * 请求数据结果
     *
     * @param userList 用户列表
     */
    void getRankListResult(List<RankGiftItemInfo.giftItemInfo> userList);

    /**
     * Overload taking two lists plus a sum for each; the argument types pick this form over the
     * single-list one.
     */
    void getRankListResult(List<RankItemInfo> anchorList, List<RankItemInfo> contributionList, long anchorSum, long contributionSum);

    void onGetGiftInfoListResult(RankGiftDetailInfo rankGiftDetailInfo);

    void onGetVideoRankListResult(List<RoomRankInfo> roomRanks);

    /**
     * Takes no arguments, so it only signals that the request finished.
     */
    void onGetRankAreaListResult();

    void onGetRankCountryListResult();

    void onGetAudioRoomRankingListResult(List<RankingItemInfo> roomRankings);

    void onGetGameInfoListResult(List<RankGameDetailInfo> rankGame);

    void onGetGameListResult(List<RankGameDetailInfo> rankList);
}
