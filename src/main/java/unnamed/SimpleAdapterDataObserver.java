/*
 * Routes every RecyclerView adapter change notification into one onChanged call, so subclasses
 * handle all kinds of change in one place.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.AdapterDataObserver} adapter that redirects all observer callbacks on {@link #onChanged()}.
 */
public abstract class SimpleAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Range callbacks are final and drop positions, counts and payloads, so subclasses cannot tell
     * what changed.
     */
    @Override
    public final void onItemRangeChanged(final int positionStart, final int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeInserted(final int positionStart, final int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeRemoved(final int positionStart, final int itemCount) {
        this.onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        this.onChanged();
    }

    /**
     * Redeclared abstract, so each subclass must supply onChanged instead of inheriting the
     * framework's empty one.
     */
    @Override
    public abstract void onChanged();
}
