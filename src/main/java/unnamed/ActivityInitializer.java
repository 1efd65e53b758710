package unnamed;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.ui.Hilt_MainActivity;
import com.caltevio.mobile.ui.MainActivity;

public final class ActivityInitializer implements ActivityAttachListener
{
    public final int type;
    public final AppCompatActivity activity;
    
    public ActivityInitializer(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final void attachTo(ComponentActivity activity) {
        switch (this.type) {
            default: {
                // Any non-zero type requires the held activity to be a MainActivity, or the cast
                // fails.
                final Hilt_MainActivity mainActivity = (MainActivity)this.activity;
                // The flag makes injection happen once per activity instance.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    ((MainActivity_GeneratedInjector)mainActivity.generatedComponent()).getClass();
                    return;
                }
                break;
            }
            case 0: {
                ActivityDelegate delegate = this.activity.getDelegate();
                delegate.installViewFactory();
                this.activity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.onCreate();
            }
        }
    }
}
