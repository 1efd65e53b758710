/*
 * Indicator adapter for a tab strip built from a list of TabInfo. It reports the tab count,
 * creates one line indicator, and creates a bold title view for each tab; a click on a tab reports
 * its position to an optional listener. Colors and text size are read from the fields when each
 * view is created, so changing them affects only views created afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.Collections;
import java.util.List;

public final class TabNavigatorAdapter extends IndicatorAdapter {
    public final int normalColor = R.color.color_999999;
    public int selectedColor = R.color.color_1A1A1A;
    public int textSize = 16;
    public final List<TabInfo> tabs;
    /**
     * May stay null; clicks are then ignored.
     */
    public TabSwitchListener callback;

    public TabNavigatorAdapter(List<TabInfo> list) {
        this.tabs = list;
    }

    @Override
    public final int getCount() {
        List<TabInfo> list = this.tabs;
        // A null tab list counts as zero tabs.
        return list == null ? 0 : list.size();
    }

    @Override
    public final HeaderView createHeaderView(Context context) {
        TabLineIndicator indicator = new TabLineIndicator(context);
        indicator.setMode(2);
        // The line is 4 dp high and 12 dp wide, converted to pixels for this context.
        indicator.setLineHeight(ScreenMetricsUtil.dpToPx(context, 4.0f));
        indicator.setLineWidth(ScreenMetricsUtil.dpToPx(context, 12.0f));
        indicator.setColors(Integer.valueOf(ColorUtils.getColor(context, R.color.color_9a44fd)));
        indicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return indicator;
    }

    @Override
    public final ContentBoundsHost createItemView(Context context, int i) {
        ColorTitleView titleView = new ColorTitleView(context);
        // The color fields hold resource ids, which are resolved to color values here.
        titleView.setNormalColor(ColorUtils.getColor(context, this.normalColor));
        titleView.setSelectedColor(ColorUtils.getColor(context, this.selectedColor));
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize((float) this.textSize);
        List<TabInfo> list = this.tabs;
        if (list == null) {
            list = Collections.emptyList();
        }
        titleView.setText(((TabInfo) list.get(i)).getName());
        // Captures the position i and reads callback at click time, so a listener set later still
        // receives clicks.
        titleView.setOnClickListener(view -> {
            if (callback != null) {
                callback.selectTab(i);
            }
        });
        return titleView;
    }
}
