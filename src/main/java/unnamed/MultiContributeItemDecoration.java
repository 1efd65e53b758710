/*
 * Item decoration for the contribute list. It pulls every item except the last one in the
 * adapter's data 3 dp to the left, so neighbouring items overlap. It also logs each item's layout
 * position next to the view's child count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.widget.multi.MultiContributeView;

public final class MultiContributeItemDecoration extends RecyclerView.ItemDecoration {
    public final MultiContributeView contributeView;
    public final Context context;

    public MultiContributeItemDecoration(MultiContributeView multiContributeView, Context context) {
        this.contributeView = multiContributeView;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        LogUtil.d("MultiContributeView",
                "childLayoutPosition : " + childLayoutPosition + " ; childCount : " + contributeView.getChildCount());
        // Example: with 4 items, positions 0 to 2 get the negative offset and position 3 gets
        // none. The dp value is converted to pixels for the current density.
        if (parent.getChildAdapterPosition(view) != MultiContributeView.adapterOf(contributeView).getData().size() - 1) {
            outRect.left = ScreenMetricsUtil.dpToPx(context, -3.0f);
        }
    }
}
