/*
 * Supplies either the main activity's ViewModelStore (mode 0) or its default ViewModel factory
 * (any other mode) as a Kotlin Function0.
 */
package unnamed;

import com.caltevio.mobile.ui.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int mode;
    public final MainActivity activity;

    public ViewModelSupplier(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                ViewModelStore viewModelStore = activity.getViewModelStore();
                // getClass() only makes a null store fail here.
                viewModelStore.getClass();
                return viewModelStore;
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }
}
