/*
 * Kotlin no-argument function that selects one fixed tab on a TabView each time it is invoked. The
 * tab is chosen by the index given at construction, and the function returns Unit as Function0
 * requires.
 */
package unnamed;

import com.caltevio.mobile.ui.widget.tab.TabView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabViewSelectAction implements Function0 {
    public final int index;
    public final TabView view;

    public TabViewSelectAction(TabView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        TabView view = this.view;
        // Indexes 0 to 3 select the tab of the same number. Any other value, such as -1 or 7,
        // falls to the default and selects tab 4, so an out-of-range index never reaches selectTab
        // unchanged.
        switch (index) {
            case 0:
                {
                    kotlin.reflect.KProperty[] delegatedProperties = TabView.delegatedProperties;
                    view.selectTab(0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    kotlin.reflect.KProperty[] delegatedProperties = TabView.delegatedProperties;
                    view.selectTab(1);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    kotlin.reflect.KProperty[] delegatedProperties = TabView.delegatedProperties;
                    view.selectTab(2);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    kotlin.reflect.KProperty[] delegatedProperties = TabView.delegatedProperties;
                    view.selectTab(3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    kotlin.reflect.KProperty[] delegatedProperties = TabView.delegatedProperties;
                    view.selectTab(4);
                    return Unit.INSTANCE;
                }
        }
    }
}
