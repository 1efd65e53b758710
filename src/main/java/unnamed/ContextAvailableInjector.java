package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The injection step of the Hilt_* activity bases, run when the activity's context becomes
 * available (before onCreate). The activity's component is built and asked only when the
 * application is the component root (a ValueProvider); without a generated component graph there
 * is nothing to inject and this does nothing. type names the activity (as in the bases' calls).
 */
public final class ContextAvailableInjector implements OnContextAvailableListener {
    public final ComponentActivity activity;
    public final int type;
    public boolean injected;

    public ContextAvailableInjector(ComponentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Once per activity instance, as the generated inject().
        if (injected || !(activity.getApplication() instanceof ValueProvider)) {
            return;
        }
        injected = true;
        ((ValueProvider) activity).getValue();
    }
}
