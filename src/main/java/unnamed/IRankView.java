package unnamed;

import com.pelridor.xchat_core.rank.RankGameDetailInfo;
import com.pelridor.xchat_core.rank.RankGiftDetailInfo;

import java.util.List;

/** The view of the rank screens (RankPresenter): a gift's rank details, a game's rank rows, the rank type popup. */
public interface IRankView extends MvpView {
    default void showGiftDetail(RankGiftDetailInfo rankGiftDetailInfo) {
    }

    default void showGameDetail(List<RankGameDetailInfo> rankList) {
    }

    default void showRankPopup() {
    }
}
