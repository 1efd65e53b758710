/*
 * Presenter that builds one VideoRoomModel on the first getHelper call, without synchronization,
 * and returns that instance afterwards.
 */
package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter
import kotlin.LazyThreadSafetyMode

class LazyHelperPresenter : BaseMvpPresenter<AttentionView>() {

    private val helperLazy = lazy(LazyThreadSafetyMode.NONE) { VideoRoomModel() }

    fun getHelper(): VideoRoomModel = helperLazy.value as VideoRoomModel

}
