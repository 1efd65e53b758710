package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetScrollListener extends RecyclerView.OnScrollListener {
    public final RoomGameDialog dialog;

    public BottomSheetScrollListener(RoomGameDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        BottomSheetBehavior behavior = this.dialog.getBottomSheetBehavior();
        // Only allow dragging the sheet while the list is idle.
        if (behavior != null) {
            // Any fling or drag of the list locks the sheet so the gesture
            // is not taken by both.
            behavior.setDraggable(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
