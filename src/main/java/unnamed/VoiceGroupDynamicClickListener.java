/*
 * Click handler that forwards the id of one dynamic item to the presenter of a
 * VoiceGroupDetailActivity.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;

public final class VoiceGroupDynamicClickListener implements View.OnClickListener {
    public final VoiceGroupDetailActivity activity;
    public final DynamicItemInfo dynamicItem;

    public VoiceGroupDynamicClickListener(VoiceGroupDetailActivity activity, DynamicItemInfo dynamicItem) {
        this.activity = activity;
        this.dynamicItem = dynamicItem;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = VoiceGroupDetailActivity.defaultFlag;
        // The presenter is fetched on each click, not at construction, so whichever presenter is
        // current at click time handles the click.
        VoiceGroupDetailContract.Presenter presenter = this.activity.getMvpPresenter();
        presenter.handleDynamicClick(this.dynamicItem.getId());
    }
}
