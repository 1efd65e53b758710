package unnamed

import com.caltevio.mobile.test.redpacketrain.RainItemTemplate
import com.caltevio.mobile.test.redpacketrain.RainItemView

/**
 * Mutable state for one item; collected and finished start false and the view is attached later
 * (Java callers give only the template and birth time).
 */
data class Particle @JvmOverloads constructor(
    @JvmField val template: RainItemTemplate,
    @JvmField val bornAtMs: Long,
    @JvmField var collected: Boolean = false,
    @JvmField var finished: Boolean = false,
    @JvmField var itemView: RainItemView? = null,
)
