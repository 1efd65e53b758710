package unnamed;

import com.pelridor.xchat_core.bean.GrowthTaskInfo;

import java.util.List;

/** The view of the growth task screen (GrowthTaskPresenter): the task list, a claimed reward, a message. */
public interface GrowthTaskView extends MvpView {
    void toast(String message);

    default void showGrowthTasks(List<GrowthTaskInfo> tasks, boolean isRefresh) {
    }

    default void onRewardClaimed(String parentModule) {
    }
}
