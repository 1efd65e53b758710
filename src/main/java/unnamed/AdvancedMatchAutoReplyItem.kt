/*
 * Immutable record of one auto-reply entry with content, media, review status and deletability.
 */
package unnamed

import com.caltevio.mobile.room.autoreply.AdvancedMatchAutoReplyStatus

data class AdvancedMatchAutoReplyItem(
    val id: Long,
    val content: String?,
    val imageUrls: List<String>,
    val videoUrl: String?,
    val videoCover: String?,
    val status: AdvancedMatchAutoReplyStatus,
    val deletable: Boolean,
    val rejectReason: String?
)
