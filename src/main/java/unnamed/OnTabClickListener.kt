package unnamed

/** Told the index of the tab a tab indicator's title was tapped on (the gift panel moves its pager there). */
interface OnTabClickListener {
    fun onTabClick(index: Int)
}
