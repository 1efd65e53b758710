package unnamed

/** A view's y and translationY, saved before it is pinned so that they can be restored. */
class ViewPosition(@JvmField val y: Float, @JvmField val translationY: Float)
