/*
 * Item decoration for the diamond contribution rank dialog's list that spaces rows apart with a
 * dimension taken from the dialog's resources.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondContribRankDialog;

public final class ContribRankItemDecoration extends RecyclerView.ItemDecoration {
    public final DiamondContribRankDialog dialog;

    public ContribRankItemDecoration(@NonNull DiamondContribRankDialog diamondContribRankDialog) {
        dialog = diamondContribRankDialog;
    }

    // Adds a bottom gap to every row except the last one
    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        DiamondContribRankDialog diamondContribRankDialog = dialog;
        int adapterPosition = recyclerView.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, for a view not bound to an adapter position, and such
        // views get no offset. With 5 items, positions 0 to 3 get the gap and position 4 gets
        // none.
        if (adapterPosition != -1 && adapterPosition < recyclerView.getAdapter().getItemCount() - 1) {
            // Only the bottom edge is set; the other edges keep the values the rect arrived with.
            rect.bottom = diamondContribRankDialog.getResources().getDimensionPixelSize(R.dimen.dp_2);
        }
    }
}
