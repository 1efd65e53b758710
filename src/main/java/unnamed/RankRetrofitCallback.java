/*
 * A network callback that routes results to the presenter's view, with its behaviour chosen by the
 * type code. Type 0 handles a gift ranking result; any other value handles a plain rank list. Each
 * branch fetches the view again and does nothing when the view is null.
 */
package unnamed;

import com.pelridor.xchat_core.rank.RankGiftItemInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.List;

public final class RankRetrofitCallback extends OnRetrofitCallback {
    public final int type;
    public final RankPresenter presenter;

    public RankRetrofitCallback(RankPresenter rankPresenter, int i) {
        this.type = i;
        this.presenter = rankPresenter;
    }

    @Override
    public final void onFail(int i, String str) {
        // Throws on a null message before either branch runs.
        str.getClass();
        switch (this.type) {
            case 0:
                // When a gift-rank request fails, the rank info is cleared with null values and
                // zero totals.
                RankMvpView mvpView2 = (RankMvpView) ((MvpPresenter) this.presenter).getMvpView();
                if (mvpView2 != null) {
                    mvpView2.setRankInfo(null, null, 0L, 0L);
                    return;
                }
                return;
            default:
                // When any other request fails, the view closes its dialog and shows the message
                // as a toast.
                RankMvpView mvpView3 = (RankMvpView) ((MvpPresenter) this.presenter).getMvpView();
                if (mvpView3 != null) {
                    mvpView3.dismissDialog();
                    mvpView3.toast(str);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj, String str) {
        int i = this.type;
        RankPresenter rankPresenter = this.presenter;
        switch (i) {
            case 0:
                RankGiftItemInfo rankGiftItemInfo = (RankGiftItemInfo) obj;
                str.getClass();
                // An empty gift list is passed on as null, and a null result falls through to the
                // code below, which also passes null.
                if (rankGiftItemInfo != null) {
                    boolean isEmpty = rankGiftItemInfo.getList().isEmpty();
                    RankMvpView mvpView3 = (RankMvpView) ((MvpPresenter) rankPresenter).getMvpView();
                    if (mvpView3 != null) {
                        mvpView3.setGiftRankList(isEmpty ? null : rankGiftItemInfo.getList());
                        return;
                    }
                }
                RankMvpView mvpView4 = (RankMvpView) ((MvpPresenter) rankPresenter).getMvpView();
                if (mvpView4 != null) {
                    mvpView4.setGiftRankList(null);
                    return;
                }
                return;
            default:
                // This is an unchecked cast; the list is passed to the view as it arrives.
                List list = (List) obj;
                str.getClass();
                RankMvpView mvpView5 = (RankMvpView) ((MvpPresenter) rankPresenter).getMvpView();
                if (mvpView5 != null) {
                    mvpView5.dismissDialog();
                    mvpView5.setRankList(list);
                    return;
                }
                return;
        }
    }
}
