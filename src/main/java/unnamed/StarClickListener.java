/*
 * No-argument callback that reports one star view's id to the fragment's onStarSelected, with kind
 * choosing the star; it returns Unit.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomEvaluateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StarClickListener implements Function0 {
    public final int kind;
    public final LiveRoomEvaluateFragment fragment;
    public final LiveRoomEvaluateBinding binding;

    public StarClickListener(LiveRoomEvaluateFragment liveRoomEvaluateFragment, LiveRoomEvaluateBinding liveRoomEvaluateBinding, int kind) {
        this.kind = kind;
        this.fragment = liveRoomEvaluateFragment;
        this.binding = liveRoomEvaluateBinding;
    }

    @Override
    public final Object invoke() {
        LiveRoomEvaluateBinding binding = this.binding;
        LiveRoomEvaluateFragment fragment = this.fragment;
        // The mapping is not in star order: 0 gives star2, 1 gives star4, 2 gives star5, 3 gives
        // star3, and any other kind gives star1. Ids are read from the binding at call time.
        switch (this.kind) {
            case 0:
                fragment.onStarSelected(binding.star2.getId());
                return Unit.INSTANCE;
            case 1:
                fragment.onStarSelected(binding.star4.getId());
                return Unit.INSTANCE;
            case 2:
                fragment.onStarSelected(binding.star5.getId());
                return Unit.INSTANCE;
            case 3:
                fragment.onStarSelected(binding.star3.getId());
                return Unit.INSTANCE;
            default:
                fragment.onStarSelected(binding.star1.getId());
                return Unit.INSTANCE;
        }
    }
}
