/*
 * Data binding whose only view is the root DrawableTextView, exposed as topic. With no variables,
 * a rebind just clears the dirty flag.
 */
package unnamed;

import android.view.View;

import com.qualerix.androidx.widget.DrawableTextView;

public final class SingleTextViewBinding extends HotTopicItemBinding {
    public long mDirtyFlags;
    
    public SingleTextViewBinding(final View view) {
        // Uses one slot and no id map, so the mapped array holds just the root, which becomes
        // topic.
        this(view, mapBindings(null, view, 1, null, null));
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }
    
    private SingleTextViewBinding(final View view, final Object[] array) {
        super(view, (DrawableTextView)array[0]);
        // Starts with all bits set. invalidateAll then sets 1 and requests a rebind, so bindings
        // stay pending until executeBindings runs.
        this.mDirtyFlags = -1L;
        final DrawableTextView topic = this.topic;
        topic.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
