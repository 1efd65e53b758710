/*
 * Click listener that launches AttentionListActivity with the context of the fragment it was built
 * with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.fragment.VideoAttentionLiveFragment;
import com.caltevio.mobile.ui.message.activity.AttentionListActivity;

public final class VideoAttentionOpenListener implements View.OnClickListener
{
    public final VideoAttentionLiveFragment fragment;
    
    public VideoAttentionOpenListener(final VideoAttentionLiveFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        AttentionListActivity.launch(this.fragment.context);
    }
}
