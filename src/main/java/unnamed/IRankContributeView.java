package unnamed;

import java.util.List;

/** The view of the contribution rank pages (RankContributePresenter): a page of rank data, loaded or refreshed. */
public interface IRankContributeView extends MvpView {
    default void onRankDataLoaded(List<?> dataList) {
    }

    default void onRankDataRefreshed(List<?> dataList) {
    }
}
