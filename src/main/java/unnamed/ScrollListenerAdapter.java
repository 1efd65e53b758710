package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * A RecyclerView scroll listener over a Kotlin function (RecyclerScrollUtil): the function is told
 * true when the list starts moving (dragged or settling) and false when it comes to rest, so the
 * home lists can fade their floating headers out while scrolling.
 */
public final class ScrollListenerAdapter extends RecyclerView.OnScrollListener {
    private final Function1 listener;

    public ScrollListenerAdapter(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        listener.invoke(newState != RecyclerView.SCROLL_STATE_IDLE);
    }
}
