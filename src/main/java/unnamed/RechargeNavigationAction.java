/*
 * Function0 bound to the floating wallet activity. Variant 0 only finishes the activity. Any other
 * value first opens WalletActivity with the activity's recharge source and target id as Bundle
 * extras, then finishes it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RechargeNavigationAction implements Function0
{

    public final int variant;
    public final FloatBottomWalletActivityV2 activity;

    public RechargeNavigationAction(FloatBottomWalletActivityV2 floatbottomwalletactivityv2, int i)
    {
        variant = i;
        activity = floatbottomwalletactivityv2;
    }

    @Override
    public final Object invoke()
    {
        switch (variant)
        {
        case 0: // '\0'
            activity.finish();
            return Unit.INSTANCE;

        default:
            // The extras are read when invoke runs, not when the action is built, so later changes
            // to rechargeSource or rechargeTargetId are picked up.
            Bundle bundle = new Bundle();
            bundle.putInt("TRACK_RECHARGE_SOURCE", activity.rechargeSource);
            bundle.putLong("RECHARGE_TARGET_ID", activity.rechargeTargetId);
            Intent intent = new Intent(activity, WalletActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
            return Unit.INSTANCE;
        }
    }
}
