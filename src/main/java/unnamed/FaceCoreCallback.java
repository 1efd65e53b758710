/*
 * Dialog callback that routes its argument to FaceCoreImpl by kind: kind 0 treats it as a String
 * result for handleResult, and any other kind treats it as a Throwable for handleError.
 */
package unnamed;

import com.pelridor.xchat_core.room.face.FaceCoreImpl;

public final class FaceCoreCallback implements OnDialogCallback {
    public final int kind;
    public final FaceCoreImpl faceCore;


    public FaceCoreCallback(FaceCoreImpl faceCore, int i) {
        this.kind = i;
        this.faceCore = faceCore;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                // An argument of the wrong type for the kind fails with ClassCastException.
                FaceCoreImpl.handleResult(faceCore, (String) obj);
                return;
            default:
                FaceCoreImpl.handleError(faceCore, (Throwable) obj);
                return;
        }
    }
}
