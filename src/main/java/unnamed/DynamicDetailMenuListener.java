/*
 * Builds the options popup for a moment's detail page when its menu is clicked, choosing entries
 * by who is viewing and who posted. Users whose profile reports isOuterTube get a hide option and
 * an immediate delete. The poster gets a delete that first asks for confirmation, and anyone else
 * gets a report option. Each entry pairs a label with the action run when it is chosen.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // The hide and immediate delete options need both a presenter and a current user; without
        // either they are left out.
        if (mvpPresenter != null) {
            UserInfo currentUserInfo = mvpPresenter.getCurrentUserInfo();
            if (currentUserInfo != null && currentUserInfo.isOuterTube()) {
                list.add(new TaggedItem(activity.getString(R.string.s_121_hide), () -> {
                    // The hide request is added to the activity's disposables, so it is dropped
                    // with the page; a hidden moment leaves the list and the page closes, as a
                    // deleted one does.
                    activity.getDisposables().add(RxNet.get().getServerApi().hideDynamic("v2", activity.getDynamicId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                // A failed result shows the server's message, and a transport
                                // error shows the exception's message.
                                if (result.isSuccess()) {
                                    activity.onDeleteDynamicSuccess();
                                } else {
                                    ToastUtils.showToastText(result.getMessage());
                                }
                            }, e -> ToastUtils.showToastText(e.getMessage())));
                }));
                // Unlike the poster's delete below, this one shows a progress dialog and calls the
                // presenter at once, with no confirmation step.
                list.add(new TaggedItem(activity.getString(R.string.s_121_delete), () -> {
                    activity.getDialogManager().showProgressDialog();
                    activity.getMvpPresenter().deleteDynamicInfo(activity.getDynamicId());
                }));
            }
        }
        // commentUid is turned into a string and checked against the current user to choose
        // between delete and report.
        if (activity.getMvpPresenter().isMySelf(String.valueOf(activity.commentUid))) {
            list.add(new TaggedItem(activity.getString(R.string.s_121_delete), () ->
                    // Own moments are deleted only after a confirmation.
                    activity.getDialogManager().showOkCancelDialog(activity.getString(R.string.s_are_you_sure_delete_this_moment), true, () -> {
                        activity.getDialogManager().showProgressDialog();
                        activity.getMvpPresenter().deleteDynamicInfo(activity.getDynamicId());
                    })));
        } else {
            // The report carries the moment id as a string and an empty second argument.
            list.add(new TaggedItem(activity.getString(R.string.s_report), () -> activity.showReportDialog(String.valueOf(activity.getDynamicId()), "")));
        }
        // The popup gets the cancel label along with the collected entries.
        activity.getDialogManager().showCommonPopupDialog(activity.getString(R.string.cancel), list);
    }
}
