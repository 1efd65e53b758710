/*
 * One constraint controller class whose kind picks the constraint: 0 charging, 1 battery not low,
 * 2 connected network, 3 unmetered network, and any other kind storage not low. meetsCondition
 * decides whether a work spec needs that constraint, and isConstrained turns the tracked state
 * into whether the work must wait.
 */
package unnamed;

import android.os.Build;

import androidx.work.NetworkType;

public final class WorkConstraintController extends ConstraintListener {
   public final int kind;

   public WorkConstraintController(final BaseConstraintTracker baseConstraintTracker, final int kind) {
      super(baseConstraintTracker);
      this.kind = kind;
   }

   @Override
   public final boolean isConstrained(final Object o) {
      switch (this.kind) {
         default: {
            // A boolean state means the condition holds, so false means constrained.
            return !(boolean)o;
         }
         case 3: {
            final NetworkState state = (NetworkState)o;
            // For example, a connected but metered network still counts as constrained for kind 3.
            return !state.isConnected() || state.isMetered();
         }
         case 2: {
            final NetworkState state = (NetworkState)o;
            // From SDK 26 the network must also be validated, not just connected.
            if (Build.VERSION.SDK_INT >= 26) {
               return !state.isConnected() || !state.isValidated();
            }
            return !state.isConnected();
         }
         case 0:
         case 1: {
            return !(boolean)o;
         }
      }
   }

   @Override
   public final boolean meetsCondition(final WorkSpec workSpec) {
      switch (this.kind) {
         default: {
            return workSpec.constraints.requiresStorageNotLow();
         }
         case 3: {
            // Temporarily unmetered requests only count from SDK 30.
            return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
         }
         case 2: {
            return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
         }
         case 1: {
            return workSpec.constraints.requiresBatteryNotLow();
         }
         case 0: {
            return workSpec.constraints.requiresCharging();
         }
      }
   }
}
