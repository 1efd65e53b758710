/*
 * Click handler that switches a lucky bag dialog from its rule view back to its content view by
 * showing the content group and hiding the rule group.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.room.dialog.packet.RoomLuckyBagDialog;

public final class LuckyBagToggleClickListener implements View.OnClickListener {
    public final RoomLuckyBagDialog dialog;

    public LuckyBagToggleClickListener(RoomLuckyBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RoomLuckyBagDialog dialog = this.dialog;
        Group contentGroup = dialog.getContentGroup();
        // Either group may be absent, and each one is changed independently of the other.
        if (contentGroup != null) {
            // GONE means the rule group takes up no space.
            contentGroup.setVisibility(View.VISIBLE);
        }
        Group ruleGroup = dialog.getRuleGroup();
        if (ruleGroup != null) {
            ruleGroup.setVisibility(View.GONE);
        }
    }
}
