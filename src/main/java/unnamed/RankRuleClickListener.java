/*
 * Debounced click handler that opens the rank-list rule page in CommonWebViewActivity. Both
 * variants build the URL with BaseUrl.buildRankListRule(false), so the variant does not change the
 * page.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

/**
 * 排行榜规则点击监听。
 * <p>
 * 点击时跳转到榜单规则 Web 页面，供用户查看说明。
 * </p>
 */
public final class RankRuleClickListener extends DebouncedClickListener {

    public final int variant;
    public final RankContributeListActivity activity;

    /**
     * The activity is both the launch context and the owner of this listener.
     */
    public RankRuleClickListener(RankContributeListActivity rankContributeListActivity, int i) {
        this.variant = i;
        this.activity = rankContributeListActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        switch (this.variant) {
            case 0:
                CommonWebViewActivity.start(this.activity, BaseUrl.buildRankListRule(false));
                return;
            default:
                CommonWebViewActivity.start(this.activity, BaseUrl.buildRankListRule(false));
                return;
        }
    }
}
