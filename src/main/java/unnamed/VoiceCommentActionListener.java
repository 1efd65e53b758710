/*
 * Click action tied to a voice-group detail screen and one PlayerInfo. Type 1 prepares a reply by
 * setting the input hint from the player's nick, storing the player's uid in lastCommentId and
 * focusing the input. Type 0 and any other value make the same call, asking the presenter to
 * handle a comment with the moment ID and the item ID as strings.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;
import com.pelridor.xchat_core.dynamic.PlayerInfo;

public final class VoiceCommentActionListener implements ActionListener {
    public final int type;
    public final VoiceGroupDetailActivity activity;
    public final PlayerInfo playerInfo;

    public VoiceCommentActionListener(VoiceGroupDetailActivity activity, PlayerInfo playerInfo, int i) {
        this.type = i;
        this.activity = activity;
        this.playerInfo = playerInfo;
    }

    @Override
    public final void onClick() {
        int type = this.type;
        PlayerInfo playerInfo = this.playerInfo;
        VoiceGroupDetailActivity activity = this.activity;
        switch (type) {
            case 0:
                int flag = VoiceGroupDetailActivity.defaultFlag;
                // Both IDs are converted with String.valueOf before being passed to the presenter.
                activity.getMvpPresenter().handleComment(String.valueOf(playerInfo.getMomentId()), String.valueOf(playerInfo.getId()));
                return;
            case 1:
                int flag1 = VoiceGroupDetailActivity.defaultFlag;
                // The hint is the voice_detail_replay_title string formatted with the player's
                // nick.
                activity.binding.inputEdit.setHint(activity.getString(R.string.voice_detail_replay_title, playerInfo.getNick()));
                // lastCommentId receives the player's uid, not a comment ID.
                activity.lastCommentId = playerInfo.getUid();
                activity.focusInput(activity.binding.inputEdit);
                return;
            default:
                int flag2 = VoiceGroupDetailActivity.defaultFlag;
                activity.getMvpPresenter().handleComment(String.valueOf(playerInfo.getMomentId()), String.valueOf(playerInfo.getId()));
        }
    }
}
