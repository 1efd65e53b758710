/*
 * Click handler for a player entry on the dynamic detail screen. Type 0 opens a report dialog, and
 * any other type turns the comment box into a reply to that player.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.pelridor.xchat_core.dynamic.PlayerInfo;

import java.util.Timer;

public final class DynamicReplyClickListener implements ActionListener {
    public final int type;
    public final DynamicDetailActivity activity;
    public final PlayerInfo info;

    public DynamicReplyClickListener(DynamicDetailActivity dynamicDetailActivity, PlayerInfo playerInfo, int i) {
        this.type = i;
        this.activity = dynamicDetailActivity;
        this.info = playerInfo;
    }

    @Override
    public final void onClick() {
        int i = this.type;
        PlayerInfo playerInfo = this.info;
        DynamicDetailActivity dynamicDetailActivity = this.activity;
        switch (i) {
            case 0:
                // The moment id and the player id are both passed as strings.
                dynamicDetailActivity.showReportDialog(String.valueOf(playerInfo.getMomentId()), String.valueOf(playerInfo.getId()));
                return;
            default:
                // The hint is the localized reply prefix followed by the nick. For example, a nick
                // of Ann gives the prefix text and then Ann.
                dynamicDetailActivity.getBinding().commentInput.setHint(dynamicDetailActivity.getString(R.string.s_reply) + playerInfo.getNick());
                // replyCommentId stores the player's uid, not the comment id, and stays set on the
                // activity for the next comment sent.
                dynamicDetailActivity.replyCommentId = playerInfo.getUid();
                View view = dynamicDetailActivity.getBinding().commentInput;
                if (view != null) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    // A new Timer runs ViewTimerTask with the view and kind 1 once, on the Timer's
                    // own background thread, after 300 ms.
                    new Timer().schedule(new ViewTimerTask(view, 1), 300L);
                    return;
                }
                return;
        }
    }
}
