package unnamed

/** The tag an SVGAImageView keeps for the animation URL it was given last. */
class UrlTag(@JvmField val url: String)
