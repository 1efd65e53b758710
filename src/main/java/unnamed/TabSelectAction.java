/*
 * Zero-argument action that selects one of five evaluation options on
 * VirtualVideoCallEvaluateActivity by passing that option view's id to selectOption. The index
 * maps to the options out of order: 0 picks the second, 1 the fourth, 2 the fifth, 3 the third,
 * and any other value the first.
 */
package unnamed;

import com.caltevio.mobile.room.call.VirtualVideoCallEvaluateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectAction implements Function0 {
  public final int index;
  public final VirtualVideoCallEvaluateActivity activity;
  public final VideoCallEvaluateBinding binding;

  /**
   * The binding must hold all five option views; the id is read each time invoke runs, not when
   * the action is built.
   */
  public TabSelectAction(VirtualVideoCallEvaluateActivity virtualVideoCallEvaluateActivity, VideoCallEvaluateBinding evaluateBinding, int i) {
    this.index = i;
    this.activity = virtualVideoCallEvaluateActivity;
    this.binding = evaluateBinding;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        this.activity.selectOption(this.binding.secondOption.getId());
        return Unit.INSTANCE;
      case 1:
        this.activity.selectOption(this.binding.fourthOption.getId());
        return Unit.INSTANCE;
      case 2:
        this.activity.selectOption(this.binding.fifthOption.getId());
        return Unit.INSTANCE;
      case 3:
        this.activity.selectOption(this.binding.thirdOption.getId());
        return Unit.INSTANCE;
      default:
        this.activity.selectOption(this.binding.firstOption.getId());
        return Unit.INSTANCE;
    }
  }
}
