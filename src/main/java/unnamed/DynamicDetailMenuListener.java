package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;

/**
 * Builds the action sheet for a detail page; entries depend on user role and comment ownership.
 */
public final class DynamicDetailMenuListener implements View.OnClickListener {
    public final DynamicDetailActivity activity;

    public DynamicDetailMenuListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList list = new ArrayList();
        DynamicDetailActivity activity = this.activity;
        BaseMvpPresenter mvpPresenter = activity.getMvpPresenter();
        if (mvpPresenter != null) {
            UserInfo currentUserInfo = mvpPresenter.getCurrentUserInfo();
            // Outer-tube users also get hide and delete entries, with action codes 3 and 0.
            if (currentUserInfo != null && currentUserInfo.isOuterTube()) {
                list.add(new TaggedItem(activity.getString(R.string.s_121_hide), new DynamicDetailClickListener(activity, 3)));
                list.add(new TaggedItem(activity.getString(R.string.s_121_delete), new DynamicDetailClickListener(activity, 0)));
            }
        }
        // Own comments get delete with code 1, others get report with code 2; the action code
        // decides what the click does.
        if (activity.getMvpPresenter().isMySelf(String.valueOf(activity.commentUid))) {
            list.add(new TaggedItem(activity.getString(R.string.s_121_delete), new DynamicDetailClickListener(activity, 1)));
        } else {
            list.add(new TaggedItem(activity.getString(R.string.s_report), new DynamicDetailClickListener(activity, 2)));
        }
        activity.getDialogManager().showCommonPopupDialog(activity.getString(R.string.cancel), list);
    }
}
