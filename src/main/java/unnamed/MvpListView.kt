package unnamed

/**
 * A list page of the message center ([ListPresenter]'s view): the activity banners come to
 * [onListLoaded], the multi-show trailers to [onDataLoaded] (the list screens' page handling).
 */
interface MvpListView : IMvpBaseView {
    fun onListLoaded(list: MutableList<*>)

    fun onDataLoaded(list: MutableList<*>)

    /** A trailer's subscription changed: 1 subscribed, 0 cancelled. */
    fun updateSubscribeState(subscribe: Int, trailerId: Long)
}
