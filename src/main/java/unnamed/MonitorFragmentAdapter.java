/*
 * ViewPager2 adapter with a fixed set of three pages: overview, request and response monitor
 * fragments at positions 0, 1 and 2. Each createFragment call builds a new fragment instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import github.leavesczy.monitor.ui.MonitorOverviewFragment;
import github.leavesczy.monitor.ui.MonitorRequestFragment;
import github.leavesczy.monitor.ui.MonitorResponseFragment;

/**
 * 监控页面的 ViewPager2 适配器。
 * <p>
 * 管理概览、请求、响应三个页面。
 * </p>
 */
public final class MonitorFragmentAdapter extends BaseFragmentAdapter {

    public MonitorFragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new MonitorOverviewFragment();
        }
        if (position == 1) {
            return new MonitorRequestFragment();
        }
        // Positions outside 0 to 2 fall outside getItemCount's range of 3; they call
        // FailureUtils.fail() and return null.
        if (position != 2) {
            FailureUtils.fail();
            return null;
        }
        return new MonitorResponseFragment();
    }

    @Override
    public final int getItemCount() {
        return 3;
    }
}
