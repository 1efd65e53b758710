/*
 * Supplies the title views for a home tab indicator, one for each TabInfo in the list it is given.
 * Each title is inflated from a layout and shows the tab name. It switches between bold and plain
 * styling as the pager selects and deselects it. A tap asks the listener to select that tab. Every
 * created view is also kept in indicators.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public final class HomeTabNavigatorAdapter extends IndicatorAdapter {

    public int selectedIndex;
    /**
     * Every view made by createItemView is appended here; nothing in this class removes them.
     */
    public final ArrayList indicators;
    public final Context context;
    /**
     * Kept as given, not copied, so later changes to the list show in getCount; a null list counts
     * as zero tabs.
     */
    public final List tabs;
    /**
     * Set by the owning screen; while it is null, taps on titles do nothing.
     */
    public TabSwitchListener listener;

    @Override
    public final int getCount() {
        List tabList = HomeTabNavigatorAdapter.this.tabs;

        return tabList == null ? 0 : tabList.size();
    }

    public HomeTabNavigatorAdapter(Context context, List tabs) {
        super();
        this.selectedIndex = -2;
        this.context = context;
        this.tabs = tabs;
        ArrayList list = new ArrayList();
        this.indicators = list;
    }

    @Override
    public final HeaderView createHeaderView(Context context) {
        // Returns null, so no header view is supplied.
        return null;
    }

    @Override
    public final ContentBoundsHost createItemView(Context context, int index) {

        TabTitleView indicator = new TabTitleView(context);
        indicator.setContentView(R.layout.ly_indicator_home);
        TextView tv_name = (TextView) indicator.findViewById(R.id.tv_name_ind);
        // The view_ind marker stays hidden for every tab, so only the text styling shows
        // selection.
        indicator.findViewById(R.id.view_ind).setVisibility(View.GONE);
        tv_name.setText(((TabInfo) this.tabs.get(index)).getName());
        indicator.setOnPagerTitleChangeListener(new TabTitleView.OnPagerTitleChangeListener() {
            // The selected title is bold in the theme's colour (selectedIndex holds it; -2 is no
            // theme) or the selected colour; the others plain in the normal colour.
            @Override
            public void onSelected(int index, int totalCount) {
                tv_name.setTypeface(Typeface.DEFAULT_BOLD);
                tv_name.setTextColor(selectedIndex != -2 ? selectedIndex
                        : ColorUtils.getColor(context, R.color.common_indicator_adapter_title_view_selected_color));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tv_name.setTypeface(Typeface.DEFAULT);
                tv_name.setTextColor(ColorUtils.getColor(context, R.color.common_indicator_adapter_title_view_normal_color));
            }

            // The titles change only when a page is selected, not while the pager scrolls.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        // A tapped title moves the screen's pager to its tab (HomeTabFragment and DressUpMallActivity
        // are the listeners).
        indicator.findViewById(R.id.indicator_bg_ll).setOnClickListener(v -> {
            if (listener != null) {
                listener.selectTab(index);
            }
        });
        this.indicators.add(indicator);

        return indicator;
    }
}
