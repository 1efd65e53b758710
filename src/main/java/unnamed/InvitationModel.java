/*
 * An empty subclass of BaseMvpModel that adds no members.
 */
package unnamed;

import com.pelridor.xchat_core.model.BaseMvpModel;

public final class InvitationModel extends BaseMvpModel {
}
