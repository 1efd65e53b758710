/*
 * Builds the room message panel: a tab strip over a two-page ViewPager2, titled from two string
 * resources. One title list feeds the tabs, the pager adapter and the tab mediator, so their
 * positions line up. Callers reach the first page through the adapter to refresh anchor gift state
 * or show the game rage hint. Each such call does nothing when the adapter is null or that page is
 * not a RoomMessageListFragment.
 */
package com.caltevio.mobile.room.avroom.widget.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.GameRageInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import unnamed.DataBinderUtil;
import com.pelridor.erban.databinding.ViewRoomMessageBinding;
import unnamed.RoomMessagePagerAdapter;

public final class MessageView extends LinearLayout {
    public final ViewRoomMessageBinding binding;

    public RoomMessagePagerAdapter adapter;

    public MessageView(Context context) {
        this(context, null, 6);
    }

    public MessageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // bit 2 of the mask means the attribute set was left at its default
    public MessageView(Context context, AttributeSet attributeSet, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
        // Inflated with attachToParent true, so the panel's content becomes this layout's
        // children.
        this.binding = DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.view_room_message, this, true);
        setOrientation(LinearLayout.VERTICAL);
        // Order fixes page positions: index 0 takes R.string.s_all and index 1 R.string.chat, and
        // refreshRoomMessages and showGameRage rely on index 0.
        ArrayList arrayList = new ArrayList();
        arrayList.add(context.getString(R.string.s_all));
        arrayList.add(context.getString(R.string.chat));
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            ViewRoomMessageBinding roomMessageBinding = this.binding;
            TabLayout tabLayout;
            // Each binding and tab layout lookup is null-checked, so a missing tab layout skips
            // the tab instead of throwing.
            TabLayout.Tab newTab = (roomMessageBinding == null || (tabLayout = roomMessageBinding.tabLayout) == null) ? null : tabLayout.newTab();
            if (newTab != null) {
                newTab.setText((CharSequence) arrayList.get(index));
                ViewRoomMessageBinding roomMessageBinding2 = this.binding;
                TabLayout tabLayout2;
                if (roomMessageBinding2 != null && (tabLayout2 = roomMessageBinding2.tabLayout) != null) {
                    tabLayout2.addTab(newTab);
                }
            }
        }
        // The cast requires the view to be created with a FragmentActivity context; any other
        // context throws ClassCastException here.
        RoomMessagePagerAdapter roomMessagePagerAdapter = new RoomMessagePagerAdapter((FragmentActivity) context, arrayList);
        this.adapter = roomMessagePagerAdapter;
        ViewRoomMessageBinding roomMessageBinding3 = this.binding;
        ViewPager2 viewPager2;
        if (roomMessageBinding3 != null && (viewPager2 = roomMessageBinding3.viewPager) != null) {
            viewPager2.setAdapter(roomMessagePagerAdapter);
        }
        ViewRoomMessageBinding roomMessageBinding4 = this.binding;
        if (roomMessageBinding4 != null) {
            // attach() rebuilds the tab strip from the adapter's pages, naming each tab through
            // this lambda from the same list; autoRefresh true rebuilds it again when the
            // adapter's data changes.
            new TabLayoutMediator(roomMessageBinding4.tabLayout, roomMessageBinding4.viewPager, true, (tab, position) -> tab.setText((CharSequence) arrayList.get(position))).attach();
        }
        ViewRoomMessageBinding roomMessageBinding5 = this.binding;
        ViewPager2 viewPager22;
        if (roomMessageBinding5 != null && (viewPager22 = roomMessageBinding5.viewPager) != null) {
            // Keeps one page on each side of the current one alive, so with two pages both stay
            // created while either is shown.
            viewPager22.setOffscreenPageLimit(1);
        }
    }

    @Nullable
    public final RoomMessagePagerAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Only the first page is updated, with uid and the string "false" passed straight to
     * updateAnchorGiftState.
     */
    public final void refreshRoomMessages(long uid) {
        RoomMessageListFragment roomMessageListFragment;
        RoomMessagePagerAdapter roomMessagePagerAdapter = this.adapter;
        if (roomMessagePagerAdapter != null) {
            Object item = roomMessagePagerAdapter.fragments.get(0);
            if (item instanceof RoomMessageListFragment) {
                roomMessageListFragment = (RoomMessageListFragment) item;
            } else {
                roomMessageListFragment = null;
            }
            if (roomMessageListFragment != null) {
                roomMessageListFragment.updateAnchorGiftState(uid, "false");
            }
        }
    }

    /**
     * Replaces only the field; the ViewPager2 keeps the adapter set in the constructor.
     */
    public final void setAdapter(RoomMessagePagerAdapter roomMessagePagerAdapter) {
        this.adapter = roomMessagePagerAdapter;
    }

    public final void showGameRage(boolean isShowGameRageHint, GameRageInfo gameRageInfo) {
        RoomMessageListFragment roomMessageListFragment;
        RoomMessagePagerAdapter roomMessagePagerAdapter = this.adapter;
        if (roomMessagePagerAdapter != null) {
            // The first fragment is taken only if it is a message list.
            Object item = roomMessagePagerAdapter.fragments.get(0);
            roomMessageListFragment = item instanceof RoomMessageListFragment ? (RoomMessageListFragment) item : null;
            if (roomMessageListFragment != null) {
                roomMessageListFragment.showGameRageHint(isShowGameRageHint, gameRageInfo);
            }
        }
    }
}
