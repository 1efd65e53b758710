/*
 * Requests one page of the trailer list, adding the page number and a fixed page size of 20 to the
 * model's default parameters.
 */
package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;

public final class TrailerListModel extends BaseMvpModel {
    public void loadTrailers(int pageNum, HttpRequestCallBack<?> callback) {
        Map<String, String> params = getDefaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        // Results and errors reach the caller only through the callback.
        getRequest(UriProvider.trailerList(), params, callback);
    }
}
