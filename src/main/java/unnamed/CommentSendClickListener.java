/*
 * Handles the send button on the dynamic detail screen by posting the typed comment to the public
 * comment endpoint. Empty text only triggers a toast. Otherwise the handler shows a progress
 * dialog, builds the request from the presenter model's default parameters, and hides the
 * keyboard.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity;
import com.caltevio.mobile.ui.home.dynamic.presenter.DynamicPresenter$sendCommentInfo$1;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;

public final class CommentSendClickListener implements View.OnClickListener {
    public final DynamicDetailActivity activity;

    public CommentSendClickListener(DynamicDetailActivity dynamicDetailActivity) {
        this.activity = dynamicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        String comment = this.activity.getBinding().commentEdit.getText().toString();
        // Empty input returns early, so no dialog is shown and no request is sent.
        if (StringFormatUtils.isEmpty(comment)) {
            ToastUtils.showToastRes(R.string.s_the_comment_content_cannot_be_empty, 0);
            return;
        }
        // A reply id greater than 0 becomes playerUid; otherwise the field is sent as an empty
        // string.
        String playerUid = this.activity.replyCommentId > 0 ? String.valueOf(this.activity.replyCommentId) : "";
        // The dialog is shown before the request, and the presenter callback is given the
        // response.
        this.activity.getDialogManager().showProgressDialog();
        DynamicDetailPresenter presenter = this.activity.getMvpPresenter();
        String momentId = String.valueOf(this.activity.commentId);
        BaseMvpModel model = presenter.model;
        // The request is sent only when the presenter has a model, but the keyboard is hidden in
        // either case.
        if (model != null) {
            DynamicPresenter$sendCommentInfo$1 callback = new DynamicPresenter$sendCommentInfo$1(presenter);
            Map<String, String> defaultParams = model.getDefaultParams();
            defaultParams.put("context", comment);
            defaultParams.put("momentId", momentId);
            defaultParams.put("playerUid", playerUid);
            model.postRequest(UriProvider.getPublicComment(), defaultParams, callback);
        }
        this.activity.hideIME(this.activity.getBinding().commentEdit);
    }
}
