package unnamed

import com.caltevio.mobile.test.redpacketrain.RainItemTemplate
import com.caltevio.mobile.test.redpacketrain.RainItemView

/**
 * Mutable state for one item; collected and finished start false and the view is attached later.
 */
data class Particle(
    @JvmField val template: RainItemTemplate,
    @JvmField val bornAtMs: Long,
    @JvmField var collected: Boolean = false,
    @JvmField var finished: Boolean = false,
    @JvmField var itemView: RainItemView? = null,
)
