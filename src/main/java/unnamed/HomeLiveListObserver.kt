/*
 * Handles values for one list fragment through a single callback, and the constructor's type picks
 * which branch runs. Each branch casts the value to the type it expects, then acts on the
 * fragment. It can fade the tab's root layout, restyle free-call rooms, scroll and refresh, reload
 * from the first page, or rebind the list. A value of the wrong type makes the cast throw a
 * ClassCastException.
 */
package unnamed

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.caltevio.mobile.ui.home.fragment.HomeLiveListFragment
import com.caltevio.mobile.ui.home.fragment.HomeTabFragment
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.HomeTabClickInfo

class HomeLiveListObserver(private val fragment: HomeLiveListFragment, private val type: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            // The fade applies only while pageObserver is set, and its payload must be a
            // HomeTabFragment. Hiding takes 200 ms and showing takes 1000 ms.
            0 -> {
                val fadeOut = value as Boolean
                val pageObserver = fragment.pageObserver
                if (pageObserver != null) {
                    val binding = (pageObserver.payload as HomeTabFragment)._binding
                    if (fadeOut) {
                        binding.rootLayout
                            .animate()
                            .alpha(0.0.toFloat())
                            .setDuration(200)
                    } else {
                        binding.rootLayout
                            .animate()
                            .alpha(1.0.toFloat())
                            .setDuration(1000)
                    }
                }
            }
            // Every room gets the new free-call flag. Then a partial rebind with the
            // "CHANGE_FREE_CALL_STYLE" payload restyles the items without a full rebind.
            1 -> {
                val freeCall = value as Boolean
                val data = fragment.adapter.data
                for (room in data as List<HomeRoom>) {
                    room.setFreeCall(freeCall)
                    if (freeCall) {
                        fragment.notifyHomeRoomList()
                    }
                }
                val size = fragment.adapter.data.size
                try {
                    val manager = fragment.recyclerView!!.layoutManager as? StaggeredGridLayoutManager
                    if (manager != null) {
                        // A staggered grid reports one position per span, so the smallest first
                        // and largest last positions give the visible range. For example, firsts
                        // [0, 1] and lasts [5, 6] give 0..6, which triggers the rebind. An empty
                        // list reports -1 for every span, so lastVisible is -1 and nothing is
                        // notified.
                        var firstVisible = Int.MAX_VALUE
                        for (position in manager.findFirstVisibleItemPositions(null)) {
                            firstVisible = Math.min(firstVisible, position)
                        }
                        var lastVisible = Int.MIN_VALUE
                        for (position in manager.findLastVisibleItemPositions(null)) {
                            lastVisible = Math.max(lastVisible, position)
                        }
                        // Restyle only while the top of the list is on screen
                        if (firstVisible <= 0 && lastVisible >= 0) {
                            fragment.adapter.notifyItemRangeChanged(0, size, "CHANGE_FREE_CALL_STYLE")
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.log("notifyItemRangeChanged ", e.message, "HomeLiveListFragment")
                }
            }
            2 -> {
                val info = value as HomeTabClickInfo
                // The list scrolls to the top and refreshes only when tab 0 is clicked again while
                // it is already selected.
                if (info.getLastClickPosition() == 0 && info.getCurrentClickPosition() == 0) {
                    fragment.recyclerView?.scrollToPosition(0)
                    fragment.refreshData()
                }
            }
            3 -> {
                value as Boolean
                // mPage is reset to PAGE_START before initData so that loading starts again from
                // the first page.
                fragment.mPage = fragment.PAGE_START
                fragment.initData()
            }
            4 -> {
                val info = value as CountryInfo
                // The country code is stored first so that the refresh or the host fetch below
                // uses the new country.
                fragment.countryShort = info.getCountryShort()
                if (fragment.isVisible) {
                    fragment.refreshData()
                } else {
                    fragment.fetchHostList()
                }
            }
            5 -> {
                value as Int
                fragment.mPage = fragment.PAGE_START
                fragment.initData()
                fragment.refreshCacheData()
            }
            else -> {
                // The cast only checks that the value is a Long, because the value itself is not
                // used.
                value as Long
                fragment.notifyHomeRoomList()
            }
        }
    }
}
