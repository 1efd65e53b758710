/*
 * When the topic header is tapped and a listener is set, shows a progress dialog on the topic
 * detail activity and reloads the topic's dynamics from page 1. The reload uses the header's title
 * and the activity's list type.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicDetailActivity;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicTopicHeaderView;
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo;

public final class TopicHeaderClickListener implements View.OnClickListener {

    public final DynamicTopicHeaderView header;

    public TopicHeaderClickListener(DynamicTopicHeaderView dynamicTopicHeaderView) {
        header = dynamicTopicHeaderView;
    }

    @Override
    public final void onClick(View v) {
        DynamicTopicHeaderView dynamicTopicHeaderView = header;
        TopicHeaderListener listener = dynamicTopicHeaderView.voteTopicListener;
        // With no listener set, the tap does nothing.
        if (listener != null) {
            DynamicTopicInfo dynamicTopicInfo = dynamicTopicHeaderView.topicInfo;
            // If topic info is missing, the reload receives a null title.
            String topic = dynamicTopicInfo != null ? dynamicTopicInfo.getLTitle() : null;
            // The listener must be a MultiTypeHolder whose payload is a
            // DynamicTopicDetailActivity, or these casts throw.
            DynamicTopicDetailActivity dynamicTopicDetailActivity = (DynamicTopicDetailActivity) ((MultiTypeHolder) listener).payload;
            dynamicTopicDetailActivity.getDialogManager().showProgressDialog();
            dynamicTopicDetailActivity.getMvpPresenter().loadTopicDynamics(1, topic, dynamicTopicDetailActivity.listType);
        }
    }
}
