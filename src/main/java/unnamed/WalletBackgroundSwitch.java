/*
 * Function that switches the wallet screen between its two options when invoked. It assigns the
 * four drawables to the start and end pieces of both options, shows the selected option at full
 * opacity and the other at 0.6, and hides or shows the card switch. A state of 0 selects the first
 * option. Any other value selects the second option, shows the card switch and then opens a dialog
 * through the activity.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletBackgroundSwitch implements Function0 {
    public final int state;
    public final WalletActivity activity;
    public final Drawable background1;
    public final Drawable background2;
    public final Drawable background3;
    public final Drawable background4;

    /**
     * state is fixed at construction, so each instance always takes the same branch in invoke.
     */
    public WalletBackgroundSwitch(WalletActivity walletActivity, Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4, int state) {
        this.state = state;
        this.activity = walletActivity;
        this.background1 = drawable;
        this.background2 = drawable2;
        this.background3 = drawable3;
        this.background4 = drawable4;
    }

    @Override
    public final Object invoke() {
        int selected = this.state;
        Drawable fourth = this.background4;
        Drawable third = this.background3;
        Drawable second = this.background2;
        Drawable first = this.background1;
        WalletActivity walletActivity = this.activity;
        switch (selected) {
            case 0:
                walletActivity.getBinding().firstOptionStart.setBackground(first);
                walletActivity.getBinding().firstOptionEnd.setBackground(second);
                walletActivity.getBinding().secondOptionStart.setBackground(third);
                walletActivity.getBinding().secondOptionEnd.setBackground(fourth);
                walletActivity.getBinding().firstOption.setAlpha(1.0f);
                walletActivity.getBinding().secondOption.setAlpha(0.6f);
                View cardSwitch = walletActivity.getBinding().cardSwitch;
                // 4 is View.INVISIBLE, which hides the card switch but keeps its space in the
                // layout.
                cardSwitch.setVisibility(4);
                return Unit.INSTANCE;
            default:
                // The first two drawables move to the second option, and the third and fourth go
                // to the first option's end and start, the reverse of the pairing in case 0.
                walletActivity.getBinding().secondOptionStart.setBackground(first);
                walletActivity.getBinding().secondOptionEnd.setBackground(second);
                walletActivity.getBinding().firstOptionEnd.setBackground(third);
                walletActivity.getBinding().firstOptionStart.setBackground(fourth);
                walletActivity.getBinding().firstOption.setAlpha(0.6f);
                walletActivity.getBinding().secondOption.setAlpha(1.0f);
                View switchView = walletActivity.getBinding().cardSwitch;
                // 0 is View.VISIBLE.
                switchView.setVisibility(0);
                // Runs only on this branch, after all view updates are applied.
                walletActivity.showPayerMaxDialog();
                return Unit.INSTANCE;
        }
    }
}
