/*
 * Callback contract for an HTTP call, with one method for a failure's Throwable and one for a
 * wrapped response. Each method also receives the call and both request callback objects.
 */
package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;

public interface HttpResultListener {
   void onFailure(HttpCall call, Throwable error, HttpRequestCallBack requestCallBack, MyCallBack callBack);

   void onResponse(HttpCall call, ResponseWrapper response, HttpRequestCallBack requestCallBack, MyCallBack callBack);
}
