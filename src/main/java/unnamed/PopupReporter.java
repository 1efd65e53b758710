/*
 * No-argument Kotlin callback bound to a MainActivity, with its behavior chosen by actionId. Id 0
 * logs a floating game entry click event and shows the current dialog. Id 1 runs a PresenterTask
 * through the main presenter when one is attached. Any other id refreshes the activity state.
 * Every branch returns Unit.
 */
package unnamed;

import com.caltevio.mobile.ui.MainActivity;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupReporter implements Function0 {
    public final int actionId;
    public final MainActivity activity;

    public PopupReporter(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0: {
                int i = MainActivity.defaultTabIndex;
                FirebaseStatisticManager.onFirebaseEvent("game_floating_entry_click");
                mainActivity.showCurrentDialog();
                return Unit.INSTANCE;
            }
            case 1: {
                int i = MainActivity.defaultTabIndex;
                MainPresenter mvpPresenter = mainActivity.getMvpPresenter();
                // getMvpPresenter can return null, for example when no presenter is attached, and
                // action 1 then does nothing.
                if (mvpPresenter != null) {
                    mvpPresenter.runTask(new PresenterTask(true, mvpPresenter));
                }
                return Unit.INSTANCE;
            }
            default: {
                int i = MainActivity.defaultTabIndex;
                mainActivity.refreshState();
                return Unit.INSTANCE;
            }
        }
    }
}
