package unnamed

import com.pelridor.xchat_core.model.BaseMvpModel

/**
 * The wallet exchange screens' request model; the presenters that make it ask nothing of it
 * beyond the common params and requests of [BaseMvpModel].
 */
class ExchangeModel : BaseMvpModel()
