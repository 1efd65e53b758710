/*
 * Adapter-side callbacks for a list wrapper: a load-more request fetches the next page, and a
 * dismiss reloads the list from the first page.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_core.wrapper.ItemMultiListViewWrapper;

public final class WrapperCallbacks implements OnDismissListener2, BaseQuickAdapter.RequestLoadMoreListener {
    public final ItemMultiListViewWrapper wrapper;

    public WrapperCallbacks(ItemMultiListViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onLoadMoreRequested() {
        ItemMultiListViewWrapper.loadNextPage(this.wrapper);
    }

    @Override
    public void onDismiss() {
        ItemMultiListViewWrapper.reloadFirstPage(this.wrapper);
    }
}
