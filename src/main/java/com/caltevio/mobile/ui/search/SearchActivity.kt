/*
 * Search screen for rooms. Tapping the search text reads the keyword, adds it to a cached history
 * and asks the presenter for rooms; the answer comes back through onSearchRoomListResult and fills
 * the result list. The history is a JSON object whose keys are the keywords, saved under
 * "search_history". loadHistory turns those keys into tag chips, and tapping a chip puts its word
 * back in the edit box.
 */
package com.caltevio.mobile.ui.search

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.caltevio.mobile.presenter.home.IRoomSearchView
import com.caltevio.mobile.presenter.home.SearchRoomPresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.HomeRoom
import kotlin.LazyThreadSafetyMode
import com.pelridor.erban.databinding.ActivitySearchRoomBinding
import unnamed.CacheUtil
import unnamed.JsonObjectWrapper
import unnamed.LifecycleBindingDelegate
import unnamed.NetworkUtils
import unnamed.OnTagClickListener
import unnamed.ScreenUtils
import unnamed.TagAdapter
import unnamed.getContent
import unnamed.keyboard

@CreatePresenter(SearchRoomPresenter::class)
class SearchActivity : BaseMvpActivity<IRoomSearchView, SearchRoomPresenter>(), IRoomSearchView {

    val binding: ActivitySearchRoomBinding by LifecycleBindingDelegate(this, R.layout.activity_search_room)
    private val historyStore by lazy(LazyThreadSafetyMode.NONE) { JsonObjectWrapper.parse(CacheUtil.getString("search_history")) }
    private val historyList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<String>() }
    private val resultAdapter by lazy(LazyThreadSafetyMode.NONE) { SearchAdapter(R.layout.item_search_room) }
    /**
     * The last keyword sent. search() ignores the same word until an empty or null result clears
     * this to null.
     */
    private var lastKeyword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.resultList) {
            layoutManager = NoBugLinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL)
            adapter = resultAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }
        binding.backIcon.setOnClickListener { finish() }
        // Empties the stored keys and the cache entry, then the result list. loadHistory then
        // finds no keys and hides resultGroup.
        binding.clearIcon.setOnClickListener {
            historyStore.clearAll()
            CacheUtil.putString("search_history", "")
            resultAdapter.data.clear()
            resultAdapter.notifyDataSetChanged()
            loadHistory()
        }
        binding.searchText.setOnClickListener { search() }
        loadHistory()
    }

    fun search() {
        val key = binding.searchEdit.getContent()
        // An empty box or a repeat of the last search sends nothing, so no loading or history
        // write happens.
        if (key.isEmpty() || key == lastKeyword) return
        hideIME()
        showLoading()
        lastKeyword = key
        // The keyword is kept as a key with an empty value, at most 10 keys (the oldest dropped), and the whole
        // history is saved again after every search.
        val keys = historyStore.keyNames()
        // With 10 keys already stored, keys[0] is removed, and the put brings the count back to
        // 10.
        if (keys.size > 9) historyStore.remove(keys[0])
        historyStore.put(key, "")
        CacheUtil.putString("search_history", historyStore.toString())
        mvpPresenter.roomSearch(key)
    }

    fun loadHistory() {
        historyList.run {
            clear()
            // Rebuilt from the store on each call, so the chips match the saved history.
            addAll(historyStore.keyNames())
            if (size > 0) {
                // Reversed, so the last-added keyword shows first.
                reverse()
                binding.resultGroup.visibility = View.VISIBLE
                // TagAdapter gets historyList itself, so the position a tag click reports indexes
                // the same list.
                val tagAdapter = TagAdapter(this@SearchActivity, this)
                if (ScreenUtils.isRtl(this@SearchActivity)) {
                    binding.tagFlowLayout.gravity = Gravity.CENTER_HORIZONTAL
                }
                binding.tagFlowLayout.setAdapter(tagAdapter)
                binding.tagFlowLayout.onTagClickListener = OnTagClickListener { _, position, _ ->
                    binding.searchEdit.keyboard()
                    binding.searchEdit.setText(historyList[position])
                    true
                }
            } else {
                binding.resultGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Left empty on purpose. Loading is shown through showLoading() in search instead.
     */
    override fun showLoading(view: View?) {
    }

    override fun onSearchRoomListResult(data: List<HomeRoom>?) {
        // When the result is empty or null, the keyword is cleared so it can be retried. The
        // no-data text shows when the network is connected, otherwise the network error shows.
        if (data.isNullOrEmpty()) {
            lastKeyword = null
            resultAdapter.setNewData(null)
            if (NetworkUtils.isConnected(this)) {
                showNoData(0, getString(R.string.search_no_data))
            } else {
                showNetworkErr()
            }
        } else {
            hideStatus()
            resultAdapter.setNewData(data)
        }
    }
}
