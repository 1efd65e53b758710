/*
 * Adapts two AlbumAction callbacks to a single Kotlin Function1. The mode is fixed at
 * construction: 0 passes an ArrayList to AlbumAction.m, and any other value passes a LocalMedia to
 * AlbumAction.j.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.session.actions.AlbumAction;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class AlbumActionCallback implements Function1 {
    public final int mode;
    public final AlbumAction action;

    public AlbumActionCallback(AlbumAction albumAction, int i) {
        this.mode = i;
        this.action = albumAction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        AlbumAction albumAction = this.action;
        // The argument is cast to match the mode, so passing the wrong type throws
        // ClassCastException.
        switch (i) {
            case 0:
                return AlbumAction.m(albumAction, (ArrayList) obj);
            default:
                return AlbumAction.j(albumAction, (LocalMedia) obj);
        }
    }
}
