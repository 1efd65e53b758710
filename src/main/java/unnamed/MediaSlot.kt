package unnamed

/** One cell of an auto-reply media grid: the add button, or a picture ([MediaImage]). */
sealed class MediaSlot {
    /** The cell that opens the picker. */
    object Add : MediaSlot()
}

/** A picture cell: the picture's url, or its local path before upload. */
class MediaImage(val url: String?) : MediaSlot()
