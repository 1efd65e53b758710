/*
 * Supplies tab-title views and a line indicator for a pager tab strip in three styles picked by
 * variant. Variant 0 gives bold colour-transition titles with a rounded line indicator. Variant 1
 * gives white scrolling titles whose clip colour depends on tab count and position, with a hidden
 * indicator. Any other value gives a layout-based recent-tab title and no indicator. Each style
 * attaches a click listener built from this adapter and the tab index, and every builder reads the
 * shared tab list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 指示器适配器。
 * <p>
 * 按 variant 提供首页、排行榜与最近标签三种样式的指示器与标题视图。
 * </p>
 */
public final class HomeIndicatorAdapter extends IndicatorAdapter {

    public Object cache;
    public final int variant;
    public final Context context;
    public final List<TabInfo> tabs;

    /**
     * The two-argument form always uses the variant-0 home style.
     */
    public HomeIndicatorAdapter(Context context, ArrayList<TabInfo> list) {
        this.variant = 0;
        this.context = context;
        this.tabs = list;
        new ArrayList<>();
    }

    @Override
    public final int getCount() {
        switch (this.variant) {
            case 0:
                return this.tabs.size();
            case 1:
                // Only variant 1 tolerates a null tab list and reports zero tabs; the other
                // branches expect a non-null list.
                return this.tabs != null ? this.tabs.size() : 0;
            default:
                return this.tabs.size();
        }
    }

    @Override
    public final ContentBoundsHost createItemView(Context context, int index) {
        switch (this.variant) {
            case 0: {
                LogUtil.d("HomeIndicatorAdapter", "getTitleView -- i : " + index + " ; title : " + this.tabs.get(index).getName());
                ColorTitleView colorTransitionPagerTitleView = new ColorTitleView(context);
                colorTransitionPagerTitleView.setText(this.tabs.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(16.0f);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(context, R.color.common_indicator_adapter_title_view_normal_color));
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(context, R.color.common_indicator_adapter_title_view_selected_color));
                colorTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));
                return colorTransitionPagerTitleView;
            }
            case 1: {
                // Variant 1 casts the adapter's stored context, not the method parameter, so that
                // context must be a RankContributeListActivity or a ClassCastException follows.
                RankContributeListActivity activity = (RankContributeListActivity) this.context;
                ScrollingTextView clipTitleView = new ScrollingTextView(activity);
                clipTitleView.setTextColor(Color.WHITE);
                TabInfo info;
                String name;
                // A null list or a null entry leaves the title text null rather than failing.
                if (this.tabs != null && (info = this.tabs.get(index)) != null) {
                    name = info.getName();
                } else {
                    name = null;
                }
                clipTitleView.setText(name);
                int size;
                if (this.tabs != null) {
                    size = this.tabs.size();
                } else {
                    size = 0;
                }
                // 标签颜色取决于标签总数与当前位置
                int color;
                // With no tabs the colour is black. With 2 tabs, index 0 gets color_ffefc225 and
                // the other gets color_fffc7b9b. With 5 tabs, index 1 gets color_fffc7b9b and the
                // rest color_ffefc225. Any other count gives index 0 color_ff32cf8f, index 2
                // color_fffc7b9b and every other index color_ffefc225; e.g. 3 tabs give those
                // three colours in order.
                if (size != 0) {
                    int colorRes = R.color.color_fffc7b9b;
                    if (size != 2) {
                        if (size != 5) {
                            if (index != 0) {
                                if (index == 1 || index != 2) {
                                    colorRes = R.color.color_ffefc225;
                                }
                            } else {
                                colorRes = R.color.color_ff32cf8f;
                            }
                            color = ColorUtils.getColor(activity, colorRes);
                        } else {
                            color = ColorUtils.getColor(activity, index != 1 ? R.color.color_ffefc225 : colorRes);
                        }
                    } else {
                        color = ColorUtils.getColor(activity, index == 0 ? R.color.color_ffefc225 : colorRes);
                    }
                } else {
                    color = ColorUtils.getColor(activity, R.color.black);
                }
                clipTitleView.setClipColor(color);
                clipTitleView.setOnClickListener(new RankTabClickListener(this, index));
                // Keeps short titles at least 74 dp wide, converted to pixels.
                clipTitleView.setMinimumWidth(DensityUtils.dpToPx(74));
                return clipTitleView;
            }
            default: {
                // The recent style inflates its own layout and finds the name and capsule views in
                // it, so that layout must contain both ids.
                TabTitleView titleView = new TabTitleView(context);
                titleView.setContentView(R.layout.ly_indicator_recent);
                TextView nameView = (TextView) titleView.findViewById(R.id.tv_name_recent_ind);
                View capsuleView = titleView.findViewById(R.id.recent_indicator_capsule);
                nameView.setText(this.tabs.get(index).getName());
                // The selected tab's capsule and name take their selected state (the layout's
                // drawables and colours) and the name is bold.
                titleView.setOnPagerTitleChangeListener(new TabTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        capsuleView.setSelected(true);
                        nameView.setSelected(true);
                        nameView.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        capsuleView.setSelected(false);
                        nameView.setSelected(false);
                        nameView.setTypeface(Typeface.DEFAULT);
                    }

                    // The titles change only when a page is selected, not while the pager scrolls.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // Only the capsule, not the whole title view, receives the click listener.
                capsuleView.setOnClickListener(new TabClickListener(this, index));
                return titleView;
            }
        }
    }

    @Override
    public final HeaderView createHeaderView(Context context) {
        switch (this.variant) {
            case 0: {
                TabLineIndicator linePagerIndicator = new TabLineIndicator(context);
                linePagerIndicator.setMode(2);
                // The line is 4 dp tall and 20 dp wide with a 2 dp corner radius, each converted
                // with the adapter's stored context rather than the method's context argument.
                linePagerIndicator.setLineHeight(ScreenMetricsUtil.dpToPx(this.context, 4.0f));
                linePagerIndicator.setLineWidth(ScreenMetricsUtil.dpToPx(this.context, 20.0f));
                linePagerIndicator.setRoundRadius(ScreenMetricsUtil.dpToPx(this.context, 2.0f));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // Both colour arguments use the same resource, so the line keeps one colour across
                // pages.
                linePagerIndicator.setColors(ColorUtils.getColor(context, R.color.color_ff8737ff), ColorUtils.getColor(context, R.color.color_ff8737ff));
                return linePagerIndicator;
            }
            case 1: {
                TabLineIndicator linePagerIndicator = new TabLineIndicator((RankContributeListActivity) this.context);
                // A zero line height and colour 0, which is fully transparent in ARGB, keep the
                // variant-1 line from showing.
                linePagerIndicator.setLineHeight(0.0f);
                linePagerIndicator.setColors(0);
                return linePagerIndicator;
            }
            default:
                // The recent style returns null instead of an indicator.
                return null;
        }
    }

    /**
     * The three-argument form takes the style explicitly and accepts any List.
     */
    public HomeIndicatorAdapter(Context context, List<TabInfo> list, int variant) {
        this.variant = variant;
        this.context = context;
        this.tabs = list;
    }
}
