/*
 * A room chat panel with a tab indicator over a ViewPager. It holds a single tab, private letters,
 * backed by a RecentListFragment flagged for room private chat. onFindViews builds the page list
 * and the matching TabInfo list, configures the tab adapter and navigator on the indicator, and
 * then gives the pager a child-fragment adapter and binds the indicator and pager together.
 */
package com.caltevio.mobile.room.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseFragment;
import com.caltevio.mobile.ui.message.fragment.RecentListFragment;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentTabAdapter;
import unnamed.RoomChatTabAdapter;
import unnamed.TabNavigator;
import unnamed.ViewPagerIndicatorBinder;

public class RoomChatFragment extends BaseFragment {

    public MagicIndicator indicator;
    public ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_room_chat;
    }

    @Override
    public final void initiate() {
        // no op
    }

    @Override
    public final void onFindViews() {
        indicator = rootView.findViewById(R.id.mi_room_chat);
        viewPager = rootView.findViewById(R.id.vp_room_chat);

        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment = new RecentListFragment();
        Bundle privateArguments = new Bundle();
        // The flag is placed in the arguments before the fragment is handed to the pager, so it is
        // already there when the page is created.
        privateArguments.putBoolean("room_private_chat", true);
        fragment.setArguments(privateArguments);
        fragments.add(fragment);

        List<TabInfo> tabInfos = new ArrayList<>();
        String tabTitle = getString(R.string.private_letters);
        // Tab id -2 with its title pairs with the single fragment at index 0. The tab list and the
        // fragment list must stay the same length and order.
        tabInfos.add(new TabInfo(-2, tabTitle));
        RoomChatTabAdapter tabIndicatorAdapter = new RoomChatTabAdapter();
        tabIndicatorAdapter.normalColorRes = R.color.color_383950;
        tabIndicatorAdapter.selectedColorRes = R.color.color_FF495C;
        tabIndicatorAdapter.textSize = 18;
        tabIndicatorAdapter.typeface = Typeface.DEFAULT;
        tabIndicatorAdapter.context = context;
        tabIndicatorAdapter.tabInfos = tabInfos;
        tabIndicatorAdapter.owner = this;
        TabNavigator tabNavigator = new TabNavigator(context);
        tabNavigator.setAdjustMode(true);
        tabNavigator.setAdapter(tabIndicatorAdapter);
        indicator.setNavigator(tabNavigator);
        tabNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments));
        // Binding comes last, after both the indicator and the pager have their adapters.
        ViewPagerIndicatorBinder.bind(indicator, viewPager);
    }

    @Override
    public final void onSetListener() {
        // no op
    }

}
