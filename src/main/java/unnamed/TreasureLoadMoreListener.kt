/*
 * Loads the next page of a treasure-box receive list when scrolling stops with the last item fully
 * visible. It reads layout state, paging flags and the box id from the dialog, writes the new
 * offset back to it, and posts a request whose reply goes to LoadMoreCallback for the same dialog.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.room.dialog.GameTreasureDialog
import com.caltevio.mobile.room.dialog.LoadMoreCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore

class TreasureLoadMoreListener(private val dialog: GameTreasureDialog) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = dialog.layoutManager
            val lastVisiblePosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
            val totalItemCount = dialog.layoutManager?.itemCount ?: 0
            
            // An empty list gives -1 on both sides, so it is excluded before the positions are
            // compared.
            if (totalItemCount > 0 && lastVisiblePosition == totalItemCount - 1) {
                val isReceiving = dialog.isReceiving
                val adapter = dialog.adapter
                // The offset comes from the adapter's count, not the layout manager's: minus one,
                // or minus two while receiving; e.g. 21 items give 20, or 19 when receiving.
                val newOffset = if (isReceiving) {
                    adapter.itemCount - 2
                } else {
                    adapter.itemCount - 1
                }
                // The offset is stored even when hasMore is false, and the request below reads it
                // back from the dialog.
                dialog.listOffset = newOffset
                if (dialog.hasMore) {
                    val boxId = dialog.currentBoxId
                    val user = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
                    // No request is made when no login user is cached.
                    if (user != null) {
                        val params = ParamsFactory.newParams()
                        params.put("uid", user.uid.toString())
                        params.put("id", boxId.toString())
                        params.put("offset", dialog.listOffset.toString())
                        params.put("limit", dialog.pageSize.toString())
                        val ioc = StringUtils.withTicket(ServiceLocator.get(IAuthCore::class.java), params, "ticket")
                        ioc.doPostRequest(UriProvider.getGameBoxTreasureReceiveList(), params, LoadMoreCallback(dialog))
                    }
                }
            }
        }
    }

}
