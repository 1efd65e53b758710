/*
 * Delivers the result of a presenter request to its view, and kind decides what result is
 * expected. Kind 0 expects a List and passes it to onMediaListLoaded, or passes null on failure.
 * Any other kind expects a PlayerInfo and passes it to onReplayCommentListLoaded, while a failure
 * passes nothing.
 */
package unnamed;

import com.pelridor.xchat_core.dynamic.PlayerInfo;

import java.util.List;

/**
 * MVP 回调类：kind 为 0 时把返回的列表（失败时为 null）交给 View，
 * 其他情况下只读取 View，不做进一步处理。
 */
public final class MvpCallback extends RequestResultCallback {
    public final int kind;
    public final DynamicPresenter presenter; // 持有presenter的引用

    public MvpCallback(DynamicPresenter presenter, int i) {
        super();
        this.kind = i;
        this.presenter = presenter;
    }

    // 接口请求失败时回调
    @Override
    public final void onFail(int i, String str) {
        switch (this.kind) {
            case 0:
                DynamicMvpView dynamicView2 = (DynamicMvpView) this.presenter.getMvpView();
                // A null view means there is no one to notify, so the result is dropped without
                // error.
                if (dynamicView2 != null) {
                    dynamicView2.onMediaListLoaded(null);
                }
                break;
            default:
                DynamicMvpView dynamicDetailView = (DynamicMvpView) this.presenter.getMvpView();
                break;
        }
    }

    // 接口请求成功时回调
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                DynamicMvpView dynamicView2 = (DynamicMvpView) this.presenter.getMvpView();
                if (dynamicView2 != null) {
                    dynamicView2.onMediaListLoaded(list);
                }
                break;
            default:
                // A result that is not a PlayerInfo throws ClassCastException here.
                PlayerInfo playerInfo = (PlayerInfo) obj;
                DynamicMvpView dynamicDetailView = (DynamicMvpView) this.presenter.getMvpView();
                if (dynamicDetailView != null) {
                    dynamicDetailView.onReplayCommentListLoaded(playerInfo);
                }
                break;
        }
    }
}
