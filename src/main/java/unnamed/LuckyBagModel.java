package unnamed;

import com.pelridor.xchat_core.model.BaseMvpModel;

/**
 * Declares no members. All behaviour comes from BaseMvpModel.
 */
public final class LuckyBagModel extends BaseMvpModel {
}
