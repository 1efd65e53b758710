/*
 * Runnable that changes the visibility of a DressUpMallActivity's loading view, chosen by taskId.
 * Ids 0 and 1 both hide the view, and every other id shows it.
 */
package unnamed;

import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;

public final class DressUpMallTask implements Runnable {
    public final int taskId;
    public final DressUpMallActivity activity;

    public DressUpMallTask(DressUpMallActivity dressUpMallActivity, int i) {
        this.taskId = i;
        this.activity = dressUpMallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DressUpMallActivity dressUpMallActivity = this.activity;
        // taskId is final, so a given instance always makes the same change. For example, id 2
        // shows the loading view each time it runs.
        switch (this.taskId) {
            case 0: {
                DressUpMallCompanion companion = DressUpMallActivity.companion;
                CollectionUtils.hideView(dressUpMallActivity.getBinding().loadingView);
                return;
            }
            case 1: {
                DressUpMallCompanion companion = DressUpMallActivity.companion;
                CollectionUtils.hideView(dressUpMallActivity.getBinding().loadingView);
                return;
            }
            default: {
                DressUpMallCompanion companion = DressUpMallActivity.companion;
                CollectionUtils.showView(dressUpMallActivity.getBinding().loadingView);
                return;
            }
        }
    }
}
