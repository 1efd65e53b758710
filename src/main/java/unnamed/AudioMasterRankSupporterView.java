package unnamed;

import com.pelridor.xchat_core.room.bean.AudioMasterRankInfo;

import java.util.List;

/**
 * The view of the audio room's hourly master rank and its supporters
 * (AudioMasterRankSupporterPresenter). Each callback does nothing unless the dialog shows it.
 */
public interface AudioMasterRankSupporterView extends MvpView {
    default void showRank(AudioMasterRankInfo rankInfo, boolean showLoading) {
    }

    default void onRankCleared(boolean showLoading) {
    }

    default void onRankInfo(AudioMasterRankInfo info, boolean isRefresh) {
    }

    default void onSupporterListLoaded(List<?> list) {
    }

    default void onLoadComplete(boolean isRefresh) {
    }
}
