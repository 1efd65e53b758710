package unnamed

import com.pelridor.xchat_core.model.BaseMvpModel

/** The dress-up mall's model: its presenters send the mall's list requests through the base's params and requests. */
class DressUpModel : BaseMvpModel()
