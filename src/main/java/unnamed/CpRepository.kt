package unnamed

import com.pelridor.xchat_core.model.BaseMvpModel

/**
 * The model of the CP (couple) space: its requests (the CP config, the privilege list) go out with
 * the signed-in user's default params through BaseMvpModel.
 */
class CpRepository : BaseMvpModel()
