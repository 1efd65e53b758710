/*
 * Callback on a GameRageFrenzyBonusBannerView whose action depends on $r8$classId. A value of 0
 * makes the banner VISIBLE; any other value sets it to GONE, clears isShowing and its animation,
 * and then calls showNext.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.widget.room.GameRageFrenzyBonusBannerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RageBannerAction implements Function0 {
    public final int $r8$classId;
    public final GameRageFrenzyBonusBannerView this$0;

    public RageBannerAction(GameRageFrenzyBonusBannerView gameRageFrenzyBonusBannerView, int classId) {
        this.$r8$classId = classId;
        this.this$0 = gameRageFrenzyBonusBannerView;
    }

    @Override
    public final Object invoke() {
        int classId = this.$r8$classId;
        GameRageFrenzyBonusBannerView gameRageFrenzyBonusBannerView = this.this$0;
        switch (classId) {
            case 0:
                int defaultState = GameRageFrenzyBonusBannerView.DEFAULT_STATE;
                gameRageFrenzyBonusBannerView.setVisibility(0);
                return Unit.INSTANCE;
            default:
                int defaultState2 = GameRageFrenzyBonusBannerView.DEFAULT_STATE;
                gameRageFrenzyBonusBannerView.setVisibility(8);
                // By the time showNext is called, isShowing is already false and the animation has
                // been cleared.
                gameRageFrenzyBonusBannerView.isShowing = false;
                gameRageFrenzyBonusBannerView.clearAnimation();
                gameRageFrenzyBonusBannerView.showNext();
                return Unit.INSTANCE;
        }
    }
}
