/*
 * Click handler that shows the rules for activity rooms in an explain dialog, titled with the rule
 * string and hosted by the activity behind the room event dialog's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment;
import com.caltevio.mobile.base.dialog.ExplainDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.RoomEventDialog;

public final class RoomRulesClick implements View.OnClickListener {
    public final RoomEventDialog dialog;

    public RoomRulesClick(RoomEventDialog roomEventDialog) {
        this.dialog = roomEventDialog;
    }

    @Override
    public final void onClick(View view) {
        String rules = ViewUtils.getString(R.string.rules_for_activity_rooms);
        BaseAppDialogFragment j = new ExplainDialog(ViewUtils.getString(R.string.rule), rules, false);
        Context context = this.dialog.getContext();
        // The explain dialog needs a support fragment manager, so it is shown only when the
        // context is a FragmentActivity; otherwise the click does nothing.
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        if (fragmentActivity != null) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // "ExplainDialog" is the fragment tag the dialog is added under.
                j.show(supportFragmentManager, "ExplainDialog");
            }
        }
    }
}
