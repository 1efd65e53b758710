package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;

import kotlin.LazyThreadSafetyMode;

/**
 * Dialog announcing an app update; tracks its visibility in the shared app state.
 */
public final class AppUpdateDialog extends BaseDialog2 {

    public final Lazy bindingLazy;
    public final CheckUpdataBean updateInfo;
    public static final int DEFAULT_FLAG;

    static {
        int DEFAULT_FLAG1;
        DEFAULT_FLAG1 = 0;
        DEFAULT_FLAG = DEFAULT_FLAG1;
    }

    public AppUpdateDialog(Activity activity, CheckUpdataBean value) {
        super(activity);
        this.updateInfo = value;
        AppUpdateDialogAction bindingInitializer = new AppUpdateDialogAction(this, 0);
        // The binding is created on first use without locking, so it must only be touched on the
        // main thread.
        this.bindingLazy = kotlin.a.a(LazyThreadSafetyMode.NONE, bindingInitializer);
    }

    private DialogHomeAppUpdateBinding getBinding() {
        return (DialogHomeAppUpdateBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void dismiss() {
        // Cleared before the dismissal so other code never sees the dialog as showing after it has
        // gone.
        DensityUtils.appState().updateDialogShowing = false;
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_home_app_update;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A forced update hides the close button, leaving confirm as the only way out.
        if (this.updateInfo.isForeUpdate()) {
            this.getBinding().closeView.setVisibility(View.GONE);
        }

        // The update-specific description is preferred; the general one is used when it is empty
        // or null.
        this.getBinding().descView.setText(TextUtils.isEmpty(this.updateInfo.getUpdateVersionDesc()) ? this.updateInfo.getVersionDesc() : this.updateInfo.getUpdateVersionDesc());
        ViewUtils.setClickListener(this.getBinding().closeView, new AppUpdateDialogAction(this, 1));
        ViewUtils.setClickListener(this.getBinding().confirmView, new AppUpdateDialogAction(this, 2));
        this.getBinding();
        DialogHomeAppUpdateBinding binding = this.getBinding();
        // Lets a long description scroll inside its text view.
        binding.descView.setMovementMethod(new ScrollingMovementMethod());
        DensityUtils.appState().updateDialogShowing = true;
    }
}
