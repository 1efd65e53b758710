/*
 * Acts as a network callback in one of two modes, chosen by the constructor. Mode 0 feeds ranking
 * pages into an MSGiftRankDialog, where loadType is the page being loaded: page 1 replaces the
 * list, later pages append, and the adapter is told whether more may follow. Mode 1 wraps another
 * callback; it logs the stream status carried in loadType together with the result, then forwards
 * the same arguments to that callback.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.dialog.MSGiftRankDialog;
import com.pelridor.xchat_core.rank.MultiShowRankInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class RankDialogCallback extends OnRetrofitCallback {
    /**
     * This is 0 when built with a dialog and 1 when built with a callback, and it decides which
     * type target is cast to.
     */
    public final int mode;
    public final Object target;
    public final int loadType;

    public RankDialogCallback(int i, OnRetrofitCallback callback) {
        this.mode = 1;
        this.target = callback;
        this.loadType = i;
    }

    public RankDialogCallback(MSGiftRankDialog dialog, int loadType) {
        this.mode = 0;
        this.target = dialog;
        this.loadType = loadType;
    }

    @Override
    public final void onFail(int i, String str) {
        int mode = this.mode;
        Object target = this.target;
        int loadType = this.loadType;
        switch (mode) {
            case 0:
                MSGiftRankDialog callerMethod = (MSGiftRankDialog) target;
                // If the dialog is no longer added, only the loading flag is reset and no views
                // are touched.
                if (callerMethod.isAdded()) {
                    callerMethod.isLoading = false;
                    // A failed first page passes null to showRankList, and a failed later page
                    // marks the adapter's load-more as failed.
                    if (loadType == 1) {
                        callerMethod.showRankList(null);
                    } else {
                        callerMethod.rankAdapter.loadMoreFail();
                    }
                    return;
                }
                callerMethod.isLoading = false;
                return;
            default:
                StringBuilder builderClosed = new StringBuilder("reportStreamStatus fail --> status=");
                builderClosed.append(loadType).append(" code=").append(i).append(" msg=").append(str);
                LogUtil.d("room_log-->IM", builderClosed.toString());
                OnRetrofitCallback callbackClosed = (OnRetrofitCallback) target;
                callbackClosed.onFail(i, str);
        }
    }

    @Override
    public final void onSuccess(Object obj, String str) {
        int mode = this.mode;
        Object target = this.target;
        int loadType = this.loadType;
        switch (mode) {
            case 0:
                MultiShowRankInfo info = (MultiShowRankInfo) obj;
                MSGiftRankDialog dialog = (MSGiftRankDialog) target;
                if (dialog.isAdded()) {
                    dialog.isLoading = false;
                    // currentPage advances only on success; a failure leaves it unchanged.
                    dialog.currentPage = loadType;
                    List list = info != null ? info.getList() : null;
                    if (list == null) {
                       // A null result or a null list is treated as an empty page.
                       list = EmptyList.INSTANCE;
                    }

                    // a full page of 20 means more may follow
                    boolean hasMore = list.size() >= 20;
                    // For example, a first page of 20 items replaces the list and leaves load-more
                    // open, while a first page of 12 ends it.
                    if (loadType == 1) {
                        dialog.showRankList(list);
                        if (hasMore) {
                            dialog.rankAdapter.loadMoreComplete();
                        } else {
                            dialog.rankAdapter.loadMoreEnd();
                        }
                    } else {
                        // An empty later page adds nothing but still ends load-more, since 0 < 20.
                        if (!list.isEmpty()) {
                            dialog.rankAdapter.addData((Collection) list);
                        }
                        if (hasMore) {
                            dialog.rankAdapter.loadMoreComplete();
                        } else {
                            dialog.rankAdapter.loadMoreEnd();
                        }
                    }
                    return;
                }
                dialog.isLoading = false;
                return;
            default:
                FormatUtils.logStatus(loadType, "reportStreamStatus success --> status=", "room_log-->IM");
                ((OnRetrofitCallback)this.target).onSuccess(obj, str);
        }
    }
}
