package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;

/** Requests about the user's relations: the blacklist check with another user, the contacts list. */
public final class AttentionModel extends BaseMvpModel {
    public AttentionModel() {
    }

    public AttentionModel(int unused) {
    }

    /** Whether either user has the other on the blacklist; tgUid is the other user. */
    public void checkUserBlacklist(String uid, HttpRequestCallBack<?> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("tgUid", uid);
        getRequest(UriProvider.getCheckBlacklist(), params, callback);
    }

    /** One page (20) of the user's contacts. */
    public void loadMessages(int pageNo, HttpRequestCallBack<?> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNum", String.valueOf(pageNo));
        params.put("pageSize", "20");
        postRequest(UriProvider.getRelationshipList(), params, callback);
    }

    /** One page (20) of the users this user follows. */
    public void getAttentionList(int pageNo, HttpRequestCallBack<?> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        getRequest(UriProvider.getAllFans(), params, callback);
    }

    /** One page (20) of the user's friends (who follow each other). */
    public void getFriendList(int pageNo, HttpRequestCallBack<?> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        getRequest(UriProvider.getFriends(), params, callback);
    }
}
