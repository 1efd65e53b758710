/*
 * Presenter with no members of its own, typed on GiftAnimation via BaseMvpPresenter.
 */
package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter

class FreeCallPresenter : BaseMvpPresenter<GiftAnimation>()
