/*
 * Click listener for one chat tab: it remembers the tab's position and, on a tap, moves the chat
 * fragment's view pager to that page.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.RoomChatFragment;

public final class ChatTabClickListener implements View.OnClickListener {
    public final int position;
    public final RoomChatTabAdapter owner;

    public ChatTabClickListener(RoomChatTabAdapter tabIndicatorAdapter2, int i) {
        this.owner = tabIndicatorAdapter2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RoomChatFragment roomChatFragment = this.owner.chatFragment;
        // Taps do nothing while the adapter holds no chat fragment.
        if (roomChatFragment != null) {
            roomChatFragment.viewPager.setCurrentItem(this.position);
        }
    }
}
