package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * 没有实际功能的
 */
class EmptyMvpPresenter2 : BaseMvpPresenter<Any>()
