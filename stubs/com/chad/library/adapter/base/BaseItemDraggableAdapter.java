// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served by the registry:
// the adapter base of lists whose rows may be reordered; the callers use it as a plain adapter.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
