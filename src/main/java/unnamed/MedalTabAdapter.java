/*
 * Tab navigator adapter for the medal list screen that builds one title view per tab from a fixed
 * layout. Each view gets its name from the tab info, plus a title-change handler and a click
 * handler that both receive this adapter. Title views are kept in a list in the order they are
 * created, and no header view is provided.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;

public final class MedalTabAdapter extends TabNavigatorAdapter {
    public MedalListActivity boundActivity;
    public final MedalListActivity activity;
    public final ArrayList<TabInfo> tabs;
    public final ArrayList<TabTitleView> indicators = new ArrayList<>();

    public MedalTabAdapter(MedalListActivity activity, ArrayList<TabInfo> tabs) {
        this.indicators.clear();
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public final HeaderView createHeaderView(Context context) {
        return null;
    }

    @Override
    public final TabItemView createItemView(Context context, int i) {
        // The tab count from getCount bounds the index, so i runs from 0 to one less than the
        // number of tabs.
        TabTitleView titleView = new TabTitleView(context);
        titleView.setContentView(R.layout.medal_home_indicator);
        TextView textView = (TextView) titleView.findViewById(R.id.tv_name_ind);
        View findViewById = titleView.findViewById(R.id.view_ind);
        textView.setText(this.tabs.get(i).getName());
        // The title-change handler gets the name text and the indicator view so it can restyle
        // both when the page changes.
        titleView.setOnPagerTitleChangeListener(new TitleChangeHandler(this, textView, findViewById, 17, false));
        // The click handler is attached to the background container rather than the text, and it
        // carries the tab index.
        titleView.findViewById(R.id.indicator_bg_ll).setOnClickListener(new TabClickListener(this, i));
        // Every call appends, so creating the same index twice keeps both views in the list.
        this.indicators.add(titleView);
        return titleView;
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }
}
