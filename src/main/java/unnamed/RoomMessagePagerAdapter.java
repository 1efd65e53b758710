package unnamed;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.caltevio.mobile.room.avroom.widget.msg.RoomMessageListFragment;

import java.util.List;

/**
 * The pages of the room's message area (MessageView): one RoomMessageListFragment per tab title,
 * whose message type is its position (0 every message, 1 the chat). The fragments made so far are
 * kept by position, so the room screen can reach the lists that exist.
 */
public final class RoomMessagePagerAdapter extends FragmentStateAdapter {
    public final List titles;
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    public RoomMessagePagerAdapter(FragmentActivity activity, List titles) {
        super(activity);
        this.titles = titles;
    }

    @Override
    public Fragment createFragment(int position) {
        RoomMessageListFragment fragment = new RoomMessageListFragment();
        Bundle args = new Bundle();
        args.putInt("ROOM_MSG_TYPE", position);
        fragment.setArguments(args);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
