/*
 * Function0 that runs for one of the two match switches of a room match view; which selects the
 * switch, 0 for the first and any other value for the second. It shows a toast when that switch is
 * now on, then asks the view to request a match change for that switch alone.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.room.RoomMatchSwitchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MatchSwitchToggleAction implements Function0 {
    public final int which;
    public final RoomMatchSwitchView view;

    public MatchSwitchToggleAction(RoomMatchSwitchView view, int which) {
        this.which = which;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        boolean isChecked;
        switch (this.which) {
            case 0:
                isChecked = this.view.binding.firstSwitch.isChecked();
                if (isChecked) {
                    ToastUtils.showToast(0, ResUtils.getString(R.string.add_matching_queue));
                }
                // The $default mask 2 marks the second argument as defaulted, so the null passed
                // there gets its declared default. The other case uses mask 1 for the first
                // argument.
                RoomMatchSwitchView.requestMatchSwitch$default(this.view, isChecked, null, 2);
                break;
            default:
                isChecked = this.view.binding.secondSwitch.isChecked();
                if (isChecked) {
                    ToastUtils.showToast(0, ResUtils.getString(R.string.add_matching_queue));
                }
                RoomMatchSwitchView.requestMatchSwitch$default(this.view, null, isChecked, 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
