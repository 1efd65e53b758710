package unnamed

/**
 * Where one mini gift's copies are drawn: a layer per receiver, each with its centre, scale and
 * alpha, which the gift's animator sets frame by frame.
 */
class GiftDrawSpec(@JvmField val layerCount: Int) {
    @JvmField val x = FloatArray(layerCount)
    @JvmField val y = FloatArray(layerCount)
    @JvmField val scale = FloatArray(layerCount) { 1f }
    @JvmField val alpha = FloatArray(layerCount) { 1f }
}
