/*
 * Click listener bound to one adapter and one PlayerInfo at construction. Any click, whatever view
 * was clicked, asks the adapter to open that player's user info.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.dynamic.adapter.VoiceGroupDetailAdapter;
import com.pelridor.xchat_core.dynamic.PlayerInfo;

public final class PlayerClickListener implements View.OnClickListener {
   public final VoiceGroupDetailAdapter adapter;
   public final PlayerInfo playerInfo;

   public PlayerClickListener(VoiceGroupDetailAdapter adapter, PlayerInfo playerInfo) {
      this.adapter = adapter;
      this.playerInfo = playerInfo;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.openUserInfo(this.playerInfo);
   }
}
