// Stand-in for TimePickerDialog's wheel (com.jzxiang.pickerview.wheel), not served by the
// registry: a column of values with a current item, telling its listeners when it changes.
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private int currentItem;
    private int itemCount;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setItemCount(int count) {
        itemCount = count;
        if (currentItem >= count) {
            setCurrentItem(Math.max(0, count - 1));
        }
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /** Moves to the item (wrapping when cyclic, else clamped) and tells the listeners. */
    public void setCurrentItem(int index) {
        // With no items this stub stores the index as given and tells the listeners; the library's
        // wheel does nothing when it has no items.
        if (itemCount > 0) {
            if (cyclic) {
                index = ((index % itemCount) + itemCount) % itemCount;
            } else {
                // Here a non-cyclic index out of range is clamped to the nearest end; the library
                // ignores such an index and keeps the current item.
                index = Math.max(0, Math.min(index, itemCount - 1));
            }
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }
}
