/*
 * Keeps a list of open-microphone requests and shows them in a vertical, non-looping, stacked
 * banner that the user cannot swipe. setupBanner must run before removeRequest has any effect,
 * because the initialized flag stays false until then. While the view is attached, chat-room
 * events that carry a request remove the entry with the same uid and move the banner to a
 * neighbouring item. startRemoveJob separately drops requests older than removeDelayMillis by
 * server time. The view hides itself when the list becomes empty, and detaching disposes the
 * subscription and releases the banner.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.caltevio.mobile.R
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RequestOpenMicroInfo
import com.zhpan.bannerview.BannerViewPager
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.RequestOpenMicroBinding
import unnamed.RoomItemProvider
import unnamed.ServerTimeSync
import unnamed.StackPageTransformer
import unnamed.viewScope

class RequestOpenMicroPhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: RequestOpenMicroBinding? = RequestOpenMicroBinding.bind(this)
    private var bannerPager: BannerViewPager<RequestOpenMicroInfo>? = null
    private val microphoneRequests = arrayListOf<RequestOpenMicroInfo>()
    private var initialized = false
    private val removeDelayMillis = 30 * 1000
    var operationCallBack: ((isAgree: Boolean, uid: Long) -> Unit)? = null


    /**
     * checkNotNull throws IllegalStateException if binding is null.
     */
    fun getBinding(): RequestOpenMicroBinding = checkNotNull(binding)

    private fun removeRequest(info: RequestOpenMicroInfo) {
        if (!initialized) return
        // Matching is by uid only, and only the first entry with that uid is removed.
        val position = microphoneRequests.indexOfFirst { it.uid == info.uid }
        if (position == -1) return
        // Example with [A, B, C]: removing B at position 1 passes 2 here before the removal,
        // leaves [A, C] and then index 1, which is C. Removing C at position 2 has no next item
        // and falls back to DEFAULT_INDEX, which is A.
        val hasNextItem = position < microphoneRequests.size - 1
        if (hasNextItem)
            bannerPager?.h(position + 1, true)
        microphoneRequests.removeAt(position)
        // Removing the last remaining request hides the view and returns before the banner gets
        // the empty list.
        if (microphoneRequests.isEmpty()) {
            visibility = GONE
            return
        }
        bannerPager?.f(microphoneRequests)
        val startIndex = if (hasNextItem) position else DEFAULT_INDEX
        // coerceIn keeps the index inside the shrunken list; lastIndex is at least 0 because the
        // empty case returned above.
        bannerPager?.h(startIndex.coerceIn(0, microphoneRequests.lastIndex), true)
    }

    fun setupBanner() {
        bannerPager = findViewById(R.id.banner_view)

        bannerPager?.apply {
            this.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            this.setAdapter(RoomItemProvider(this@RequestOpenMicroPhoneView))
            val revealWidth = DensityUtils.dp2px(0)
            val pageMargin = DensityUtils.dp2px(15)
            this.setPageMargin(pageMargin)
            this.setRevealWidth(revealWidth, revealWidth)
            this.setPageStyle(4)
            this.setPageTransformer(StackPageTransformer(-DensityUtils.dp2px(30).toFloat()))
            this.setIndicatorVisibility(View.GONE)
            this.setCanLoop(false)
            this.g(false)
            this.setUserInputEnabled(false)
            this.setScrollDuration(500)
            this.a(microphoneRequests)
        }
        // Set only after the pager is configured, so removals that arrive earlier are ignored.
        initialized = true

    }


    fun startRemoveJob() {
        viewScope.launch {
            // Nothing starts when the list is already empty, and the loop ends by itself once
            // every request has expired.
            if (microphoneRequests.isEmpty() || !isActive) return@launch
            delay(1000L)
            do {
                val nowSeconds = ServerTimeSync.getServerMillis()
                // drop requests that have waited longer than removeDelayMillis
                microphoneRequests.removeAll { nowSeconds - it.requestTime > removeDelayMillis }
                bannerPager?.f(microphoneRequests)
                if (microphoneRequests.isEmpty()) {
                    visibility = GONE
                }
                if (microphoneRequests.isEmpty() || !isActive) {
                    break
                }
                delay(1000L)
            } while (true)
        }
    }

    var removeDataJob: Job? = null

    private var chatRoomSubscription: LambdaSubscriber<*>? = null
    override fun onAttachedToWindow() {
        // The subscription is cast to LambdaSubscriber and kept so that onDetachedFromWindow can
        // dispose it; events without a request are ignored.
        chatRoomSubscription = IMNetEaseManager.get().getChatRoomEventObservable()
            .subscribe { event ->
                val info = event?.requestOpenMicroInfo ?: return@subscribe
                removeRequest(info)
            } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        chatRoomSubscription?.takeIf { !it.isDisposed }?.dispose()
        chatRoomSubscription = null
        bannerPager?.let { pager ->
            pager.g(false)
            pager.setAdapter(null)
            pager.f(emptyList())
        }
        // Clearing the reference makes later banner calls in removeRequest and startRemoveJob do
        // nothing, because they go through safe calls.
        bannerPager = null
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }


}
