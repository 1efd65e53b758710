package unnamed

import com.pelridor.xchat_core.model.BaseMvpModel

/** The request model of the PK screens' presenter ([PkRoomPresenter]): the common params and GET/POST of [BaseMvpModel]. */
class PkModel : BaseMvpModel()
