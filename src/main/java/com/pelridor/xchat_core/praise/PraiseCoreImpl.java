/*
 * Sends like and cancel-like as POST requests to the same praise endpoint, and the liked-status
 * query as a GET to a separate endpoint. Each method starts from a ParamsFactory map and adds the
 * ticket and current uid taken from the IAuthCore found in ServiceLocator. Nothing is returned to
 * the caller. Each outcome is broadcast to IPraiseClient listeners through notifyClients, and
 * every event carries the target uid so listeners can match it to their request.
 */
package com.pelridor.xchat_core.praise;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;
import unnamed.ParamsFactory;
import unnamed.UidParams;

/**
 * <p>点赞与取消点赞实现类 </p>
 *
 */
public class PraiseCoreImpl extends BaseNotifyingPresenter implements IPraiseCore {

    /**
     * Registers this instance with ServiceLocator at construction, so every new PraiseCoreImpl is
     * added there; create it once if it should be registered only once.
     */
    public PraiseCoreImpl() {
        super();
        ServiceLocator.register(this);
    }

    @Override
    public void praise(String likedUid) {
        /**
         * 点赞
         */
        ArrayMap params = ParamsFactory.create();
        ArrayMap cache = ServiceLocator.instanceCache;
        // The ticket and uid both come from the same IAuthCore lookup; String.valueOf keeps every
        // value in the map a string.
        params.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket());
        params.put("uid", String.valueOf(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()));
        // Type 1 marks a like; cancelPraise posts to the same URL with type 2.
        params.put("type", String.valueOf(1));
        params.put("likedUid", likedUid);

        // The request runs asynchronously, so praise returns before either callback fires.
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), params, new MyCallBack<ServiceResult>() {
            @Override
            public void onError(final Exception e) {
                // Events are named by string here, so the compiler does not check a rename on the
                // listener side against "onPraiseFaith".
                notifyClients(IPraiseClient.class, "onPraiseFaith", e.getMessage(), likedUid);
            }

            @Override
            public void onResponse(final ServiceResult response) {
                // A server-side failure raises the same onPraiseFaith event as a network error,
                // with the server message in place of the exception message.
                if (response.isSuccess()) {
                    notifyClients(IPraiseClient.class, "onPraise", likedUid);
                } else {
                    notifyClients(IPraiseClient.class, "onPraiseFaith", response.getMessage(), likedUid);
                }
            }
        });
    }

    @Override
    public void cancelPraise(String canceledUid, boolean displayDialog) {
        /**
         * 取消点赞
         */
        ArrayMap params = ParamsFactory.create();
        ArrayMap cache = ServiceLocator.instanceCache;
        params.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket());
        params.put("uid", String.valueOf(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()));
        // Type 2 marks a cancel; the target still goes under the key "likedUid", as in praise.
        params.put("type", String.valueOf(2));
        params.put("likedUid", canceledUid);
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), params, new MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onCanceledPraiseFaith", e.getMessage(), canceledUid);
            }

            @Override
            public void onResponse(ServiceResult response) {
                // A null response falls into the else branch with a null message, so null and
                // non-null failures both reach "onCanceledPraiseFaith".
                if (response != null && response.isSuccess()) {
                    // displayDialog is never sent to the server; it is only passed through to
                    // listeners on success.
                    notifyClients(IPraiseClient.class, "onCanceledPraise", canceledUid, displayDialog);
                } else {
                    notifyClients(IPraiseClient.class, "onCanceledPraiseFaith", response == null ? null : response.getMessage(), canceledUid);
                }
            }
        });
    }

    @Override
    public void isPraised(final String isLikeUid) {
        /**
         * 是否点赞
         */
        ArrayMap params = ParamsFactory.create();
        ArrayMap cache = ServiceLocator.instanceCache;
        // the helper adds the current uid under "uid" and hands back the auth core
        params.put("ticket",
                ((IAuthCore) UidParams.putUidAndGetCore((IAuthCore) ServiceLocator.get(IAuthCore.class), params, "uid", IAuthCore.class)).getTicket());
        // The target goes under "isLikeUid" here, not "likedUid" as in the POST requests.
        params.put("isLikeUid", isLikeUid);
        // The response data is typed as Boolean, the liked state that onIsLiked delivers.
        OkHttpManager.getInstance().getRequest(UriProvider.isLike(), params, new MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onIsLikedFail", e.getMessage(), isLikeUid);
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                // A null response raises no event at all, so listeners for this uid get neither
                // onIsLiked nor onIsLikedFail.
                if (response != null) {
                    if (response.isSuccess()) {
                        // A success with null data is reported through onIsLikedFail, so onIsLiked
                        // only ever receives a non-null Boolean.
                        if (response.getData() != null) {
                            notifyClients(IPraiseClient.class, "onIsLiked", response.getData(), isLikeUid);
                        } else {
                            notifyClients(IPraiseClient.class, "onIsLikedFail", response.getMessage(), isLikeUid);
                        }
                    } else {
                        notifyClients(IPraiseClient.class, "onIsLikedFail", response.getMessage(), isLikeUid);
                    }
                }
            }
        });
    }
}
