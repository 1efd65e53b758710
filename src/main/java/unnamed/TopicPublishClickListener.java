/*
 * Click handler that opens the publish screen preset to the topic detail activity's current topic.
 * It passes the topic id, the title and IS_TOPIC_LIST set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.ui.home.dynamic.activity.DynamicPublishActivity;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicDetailActivity;

public final class TopicPublishClickListener implements View.OnClickListener {
    public final DynamicTopicDetailActivity activity;

    public TopicPublishClickListener(DynamicTopicDetailActivity dynamicTopicDetailActivity) {
        this.activity = dynamicTopicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Id and title are read at click time, not when the listener is created.
        long j = this.activity.getTopicId();
        String str = this.activity.getTopicTitle();
        Intent intent = new Intent(this.activity, DynamicPublishActivity.class);
        intent.putExtra("TOPIC_TITLE", str);
        intent.putExtra("IS_TOPIC_LIST", true);
        intent.putExtra("TOPIC_ID", j);
        this.activity.startActivity(intent);
    }
}
