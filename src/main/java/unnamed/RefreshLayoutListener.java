/*
 * Callback contract for a component of a SmartRefreshLayout: it supplies its view and its LoadMode
 * spinner style, and it is told of finishing, header release and movement, footer movement, state
 * changes and primary colors.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutListener {
    int onFinish(SmartRefreshLayout refreshLayout, boolean success);

    View getView();

    LoadMode getSpinnerStyle();

    void onHeaderReleased(int offset, int footerHeight, int max, float percent, boolean isDragging);

    void onHeaderMoving(SmartRefreshLayout layout, int offset, int footerHeight);

    void onFooterMoving(RefreshController controller, int offset, int footerHeight);

    /**
     * 状态变为新的状态
     * @param oldState  旧的状态
     * @param newState  改变的状态
     */
    void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
    void setPrimaryColors(int... colors);
}
