package unnamed

import com.pelridor.xchat_core.model.BaseMvpModel

/** The model of the server's configured pages, kept by the dress-up presenter; requests go through the base. */
class ConfigUrlModel : BaseMvpModel()
