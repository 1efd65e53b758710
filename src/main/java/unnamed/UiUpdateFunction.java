/*
 * Function1 that applies an incoming value to a UI target held as a plain Object. An int chosen at
 * construction fixes both the target's expected type and the update. Depending on it, the function
 * marks the current couple id in a list adapter, dismisses a room function dialog, or sets diamond
 * count text on a list row.
 */
package unnamed;

import android.text.Spanned;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.ui.me.user.adapter.CoupleListAdapter;
import com.caltevio.mobile.ui.me.user.dialog.CoupleListDialog;
import com.pelridor.xchat_core.user.bean.UserCpInfoMain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiUpdateFunction implements Function1 {
    public final int kind;
    public final Object target;

    public UiUpdateFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                UserCpInfoMain info = (UserCpInfoMain) obj;
                CoupleListDialog coupleListDialog = (CoupleListDialog) this.target;
                CoupleListAdapter coupleListAdapter = (CoupleListAdapter) coupleListDialog.adapter;
                String cpId = info.getCpId();
                // A null cp id becomes an empty string, so the adapter never stores null.
                if (cpId == null) {
                    cpId = "";
                }
                coupleListAdapter.currentCpId = cpId;
                // The range covers every data item from index 0, since changing the current id can
                // affect any row.
                coupleListAdapter.notifyItemRangeChanged(0, coupleListAdapter.getData().size());
                return Unit.INSTANCE;
            case 1:
                Boolean show = (Boolean) obj;
                RoomFunctionDialog dialog = (RoomFunctionDialog) this.target;
                // Only a true value dismisses the dialog, and only while the dialog is showing.
                if (show.booleanValue() && dialog.isShowing()) {
                    Window mWindow = dialog.getWindow();
                    // The dialog is dismissed only when its window exists and its decor view is
                    // still attached. Otherwise the call does nothing.
                    if (mWindow != null && mWindow.getDecorView() != null && mWindow.getDecorView().isAttachedToWindow()) {
                        dialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 and 1 expects a Spanned value and a BaseViewHolder that
                // holds the tv_diamondNums TextView.
                Spanned str = (Spanned) obj;
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.target;
                ((TextView) baseViewHolder.getView(com.caltevio.mobile.R.id.tv_diamondNums)).setText(str);
                return Unit.INSTANCE;
        }
    }
}
