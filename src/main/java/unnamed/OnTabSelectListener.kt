package unnamed

/** A tab page whose own pager can be moved to one of its tabs from outside (HomeTabFragment). */
interface OnTabSelectListener {
    fun selectTab(index: Int)
}
