package unnamed

/** Where an SVGA animation is read from: a file on disk ([isLocalFile]) or a URL or asset name. */
data class SvgaSource(val path: String, val isLocalFile: Boolean)
