/*
 * Long-click listener that forwards to a static handler chosen by type, passing target and the
 * pressed view.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.DraggableController;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    public LongClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.type;
        Object obj = this.target;
        // Type 0 needs a BaseItemDraggableAdapter, type 1 a DraggableController, and any other
        // value a MsgViewHolderBase. The returned boolean tells Android whether the long click was
        // consumed.
        switch (i) {
            case 0:
                return BaseItemDraggableAdapter.d((BaseItemDraggableAdapter) obj, view);
            case 1:
                return DraggableController.a((DraggableController) obj, view);
            default:
                return MsgViewHolderBase.d((MsgViewHolderBase) obj, view);
        }
    }
}
