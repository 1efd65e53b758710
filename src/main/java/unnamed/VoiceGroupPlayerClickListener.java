/*
 * Click handler for a player entry in a voice group detail list that asks the hosting activity's
 * presenter to like that player. It reads the adapter's listener at click time, and a click does
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;
import com.caltevio.mobile.ui.home.dynamic.adapter.VoiceGroupDetailAdapter;
import com.caltevio.mobile.ui.home.dynamic.presenter.MomentInteractionPresenter;
import com.pelridor.xchat_core.dynamic.PlayerInfo;

public final class VoiceGroupPlayerClickListener implements View.OnClickListener {
    public final VoiceGroupDetailAdapter adapter;
    public final PlayerInfo player;

    public VoiceGroupPlayerClickListener(VoiceGroupDetailAdapter adapter, PlayerInfo info) {
        this.adapter = adapter;
        this.player = info;
    }

    @Override
    public final void onClick(View view) {
        PlayerClickHandler listener = this.adapter.listener;
        if (listener != null) {
            PlayerInfo info = this.player;
            // If getId returns a long, this cast truncates any value outside the int range, so the
            // presenter would receive a different id.
            int playerId = (int) info.getId();
            MomentInteractionPresenter presenter =
                    (MomentInteractionPresenter) listener.activity.getMvpPresenter();
            int defaultFlag = VoiceGroupDetailActivity.defaultFlag;
            presenter.likePlayer(playerId);
        }
    }
}
