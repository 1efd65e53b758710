/*
 * Adds request fields to the model's default parameters and sends them: a paged request for a
 * moment's reply comments, and a post request that saves a like for a user.
 */
package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;

public final class MomentCommentModel extends BaseMvpModel {

    public void loadReplayComments(String momentId, int pageNum, HttpRequestCallBack callBack) {
        Map<String, String> params = getDefaultParams();
        params.put("momentId", momentId);
        params.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at ten per request.
        params.put("pageSize", String.valueOf(10));
        getRequest(UriProvider.getReplayCommentList(), params, callBack);
    }

    public void thumbsUp(long operatorUid, HttpRequestCallBack callBack) {
        Map<String, String> params = getDefaultParams();
        // love is always sent as 1, and only the operator uid identifies the target.
        params.put("love", String.valueOf(1));
        params.put("operatorUid", String.valueOf(operatorUid));
        postRequest(UriProvider.thumbsupSave(), params, callBack);
    }
}
