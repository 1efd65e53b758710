/*
 * A popup dialog that shows an optional rounded banner image and wires click handlers onto two
 * recharge options, reading its views through a lazily created binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caltevio.mobile.R;

import java.util.Objects;

public final class RechargeDialog extends BasePopupDialog {
    public static final int $stable = 0;
    public final String imageUrl;
    public final String title;
    /**
     * The binding is created on first use through PresenterSupplier with code 0, so initView and
     * collect share one instance.
     */
    public final LazyValue binding = kotlin.LazyKt.lazy(new PresenterSupplier(this, 0));

    public RechargeDialog(Context context, String imageUrl, String title) {
        super(Objects.requireNonNull(context));
        this.imageUrl = imageUrl;
        this.title = title;
    }

    private final DialogRechargeActivityBinding getBinding() {
        return (DialogRechargeActivityBinding) this.binding.getValue();
    }

    @Override
    public final void collect() {
        // Each listener receives its own view together with this dialog.
        View ltnlRechargeSalary = getBinding().ltnlRechargeSalary;
        ltnlRechargeSalary.setOnClickListener(new RechargeSalaryClickListener(ltnlRechargeSalary, this));
        View ltnlRechargeTimed = getBinding().ltnlRechargeTimed;
        ltnlRechargeTimed.setOnClickListener(new RechargeTimedClickListener(ltnlRechargeTimed, this));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recharge_activity;
    }

    @Override
    public final void initView() {
        String url = this.imageUrl;
        if (url != null) {
            // An empty URL is treated like null, so no image load starts and the banner view is
            // left as it is.
            String bannerUrl = url.length() <= 0 ? null : url;
            if (bannerUrl != null) {
                GlideImageLoader.loadRoundedImage(getBinding().ivBanner, bannerUrl, R.dimen.dp_10, R.mipmap.ic_app_banner_placeholder);
            }
        }
    }
}
