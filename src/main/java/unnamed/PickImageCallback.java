/*
 * Adapts SendImageHelper.Callback to PickImageAction: each picked file and its original flag go,
 * with the action, to the static method a when kind is 0 and to b for any other kind.
 */
package unnamed;

import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nim.uikit.session.helper.SendImageHelper;

import java.io.File;

public final class PickImageCallback implements SendImageHelper.Callback {
    /**
     * Fixed at construction, it decides the target method for every call.
     */
    public final int kind;
    public final PickImageAction action;

    public PickImageCallback(PickImageAction pickImageAction, int i) {
        this.kind = i;
        this.action = pickImageAction;
    }

    @Override // com.netease.nim.uikit.session.helper.SendImageHelper.Callback
    public final void sendImage(File file, boolean original) {
        int i = this.kind;
        PickImageAction pickImageAction = this.action;
        switch (i) {
            case 0:
                PickImageAction.a(pickImageAction, file, original);
                return;
            default:
                PickImageAction.b(pickImageAction, file, original);
                return;
        }
    }
}
