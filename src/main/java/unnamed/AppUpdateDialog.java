/*
 * Shows an app-update popup whose description and close behaviour come from a CheckUpdataBean, and
 * sends the user to the app's store page when they confirm. The view binding is created lazily
 * from popupImplView on its first use through getBinding, so it must not be read before the
 * popup's view exists; onCreate is where it is first read. For a forced update the close icon is
 * hidden and confirming leaves the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class AppUpdateDialog extends BasePopupDialog {

    /**
     * Built with LazyThreadSafetyMode.NONE, so there is no locking and the binding must only be
     * read from one thread.
     */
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
        this.bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> DialogHomeAppUpdateBinding.bind(this.popupImplView));
    }

    private DialogHomeAppUpdateBinding getBinding() {
        return (DialogHomeAppUpdateBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_home_app_update;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (this.updateInfo.isForeUpdate()) {
            this.getBinding().ivClose.setVisibility(View.GONE);
        }

        // The update-specific description is shown when it is non-empty; otherwise the general
        // version description is used. TextUtils.isEmpty treats null as empty.
        this.getBinding().tvDesc.setText(TextUtils.isEmpty(this.updateInfo.getUpdateVersionDesc()) ? this.updateInfo.getVersionDesc() : this.updateInfo.getUpdateVersionDesc());
        ViewUtils.setClickListener(this.getBinding().ivClose, () -> {
            dismiss();
            return Unit.INSTANCE;
        });
        ViewUtils.setClickListener(this.getBinding().tvComfirm, () -> {
            openStorePage();
            // A forced update keeps the dialog up, so the app can't be used until it is updated.
            if (!this.updateInfo.isForeUpdate()) {
                dismiss();
            }
            return Unit.INSTANCE;
        });
        this.getBinding();
        DialogHomeAppUpdateBinding binding = this.getBinding();
        // Lets a description taller than the TextView scroll inside it.
        binding.tvDesc.setMovementMethod(new ScrollingMovementMethod());
    }

    /** Opens this app's page in the Play Store app, or on the web when the store app is missing. */
    private void openStorePage() {
        String packageName = getContext().getPackageName();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Restricting the intent to the Play Store package makes resolveActivity return null when
        // that app is not installed.
        store.setPackage("com.android.vending");
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when getContext() is not an Activity.
        store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (store.resolveActivity(getContext().getPackageManager()) == null) {
            // The web fallback has no package set, so any app that handles the link can open it.
            store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity can still throw if nothing handles the intent; the exception is printed so
        // the click does not crash the app.
        try {
            getContext().startActivity(store);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
