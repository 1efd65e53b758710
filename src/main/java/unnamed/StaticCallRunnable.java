/*
 * Runnable that hands one stored list to one of twenty-two static methods, chosen by a type code
 * fixed at construction. run only dispatches, so the work done and its thread depend on the chosen
 * method and on who runs this Runnable.
 */
package unnamed;

import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.manager.play.GameRoomMusicPlayer;
import com.pelridor.xchat_core.manager.svg.SVGADownloadManager;

import java.util.List;

public final class StaticCallRunnable implements Runnable {
    /**
     * Values 0 to 20 each have a case; any other value, negative ones included, takes the default
     * branch.
     */
    public final int type;
    /**
     * Passed unchanged as the single argument of the chosen method; it is neither copied nor
     * checked for null here.
     */
    public final List list;

    public StaticCallRunnable(List list, int type) {
        this.type = type;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        List list = this.list;
        switch (type) {
            case 0:
                // Types 0 to 2 call the app's GameRoomMusicPlayer, GiftCoreImpl and
                // SVGADownloadManager helpers.
                GameRoomMusicPlayer.downloadMusicFiles(list);
                return;
            case 1:
                GiftCoreImpl.savePackageGiftListToCache(list);
                return;
            case 2:
                SVGADownloadManager.handlePreDownloadGiftRes(list);
                return;
            case 3:
                // Types 3 to 20 call methods of NetEase IM library classes; each case returns
                // right after its call.
                com.netease.nimlib.v2.n.c.i(list);
                return;
            case 4:
                com.netease.nimlib.i.c.n0(list);
                return;
            case 5:
                com.netease.nimlib.i.c.g0(list);
                return;
            case 6:
                com.netease.nimlib.i.c.t0(list);
                return;
            case 7:
                com.netease.nimlib.i.c.V(list);
                return;
            case 8:
                com.netease.nimlib.i.c.X(list);
                return;
            case 9:
                com.netease.nimlib.i.c.R(list);
                return;
            case 10:
                com.netease.nimlib.i.c.k0(list);
                return;
            case 11:
                com.netease.nimlib.i.c.q0(list);
                return;
            case 12:
                com.netease.nimlib.i.c.M(list);
                return;
            case 13:
                com.netease.nimlib.i.c.G(list);
                return;
            case 14:
                com.netease.nimlib.v2.n.c.k(list);
                return;
            case 15:
                com.netease.nimlib.v2.n.d.f(list);
                return;
            case 16:
                com.netease.nimlib.v2.n.d.g(list);
                return;
            case 17:
                com.netease.nimlib.v2.n.h.c(list);
                return;
            case 18:
                com.netease.nimlib.v2.n.i.o(list);
                return;
            case 19:
                com.netease.nimlib.v2.n.i.g(list);
                return;
            case 20:
                com.netease.nimlib.v2.n.i.n(list);
                return;
            default:
                // Example: a type of 21 or -1 lands here, so an unknown code still runs this call
                // instead of doing nothing.
                com.netease.nimlib.v2.n.j.g(list);
                return;
        }
    }
}
