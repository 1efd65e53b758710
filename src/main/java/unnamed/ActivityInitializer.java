/*
 * Context-available callback that runs one of two activity setup steps, picked by the type given
 * to the constructor. Type 0 installs the AppCompat view factory and feeds the delegate's onCreate
 * with the state saved under the "androidx:appcompat" key. Any other type treats the activity as
 * MainActivity and triggers its one-time injection through getValue.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.caltevio.mobile.ui.Hilt_MainActivity;
import com.caltevio.mobile.ui.MainActivity;

public final class ActivityInitializer implements OnContextAvailableListener
{
    public final int type;
    public final AppCompatActivity activity;
    
    public ActivityInitializer(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(Context context) {
        switch (this.type) {
            default: {
                // Any non-zero type assumes the activity is a MainActivity; for any other activity
                // the cast throws ClassCastException.
                final Hilt_MainActivity mainActivity = (MainActivity)this.activity;
                // The flag makes injection happen once per activity instance.
                // Without a generated component (the application is no ValueProvider) there is
                // nothing to inject.
                if (!mainActivity.injected && mainActivity.getApplication() instanceof ValueProvider) {
                    mainActivity.injected = true;
                    mainActivity.getValue();
                    return;
                }
                break;
            }
            case 0: {
                // Case 0 is last, so nothing falls through from it; consumeRestoredStateForKey
                // hands back the saved bundle once, or null when nothing was saved under that key.
                AppCompatDelegate delegate = this.activity.getDelegate();
                delegate.installViewFactory();
                delegate.onCreate(this.activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
            }
        }
    }
}
