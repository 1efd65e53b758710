/*
 * Transition epicenter callback whose type decides how its fixed Rect is reported. Type 0 always
 * returns the rect as it is. Any other type returns null when the rect is empty.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {

    public final int type;

    public final Rect epicenter;

    public EpicenterRectCallback(int type, Rect rect) {
        this.type = type;
        this.epicenter = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        int i = this.type;
        Rect rect = this.epicenter;
        switch (i) {
            case 0:
                break;
            default:
                // Example: new Rect(0, 0, 0, 0) is empty, so type 1 returns null while type 0
                // returns that same rect.
                if (rect.isEmpty()) {
                    rect = null;
                }
                break;
        }
        return rect;
    }
}
