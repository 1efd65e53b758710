package unnamed;

import com.pelridor.xchat_core.rank.RankGiftDetailInfo;

/** The view of the rank screens (RankPresenter): a gift's rank details, the rank type popup. */
public interface IRankView extends MvpView {
    default void showGiftDetail(RankGiftDetailInfo rankGiftDetailInfo) {
    }

    default void showRankPopup() {
    }
}
