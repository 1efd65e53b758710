/*
 * Shows a time-limited popup with a horizontal price list and a banner pager, both fed from the
 * same reward list, so a position in one is the same entry in the other. initView binds the views
 * and sets up the list. collect then attaches the adapters, links taps and page turns in both
 * directions, wires the three buttons and starts the countdown. Every way out goes through
 * dismiss, which stops the timer and reports the confirmed flag to the callback.
 */
package unnamed;

import kotlin.Unit;

import android.os.CountDownTimer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.layoutmanager.CenterLinearLayoutManager;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import kotlin.jvm.functions.Function1;
import com.caltevio.mobile.ui.me.wallet.adapter.PayerMaxActivityPriceListAdapter;
import com.pelridor.xchat_core.pay.bean.PayerMaxActivityInfo;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class PayerMaxActivityDialog extends BasePopupDialog {
    public static final int DEFAULT_CODE = 0;
    public final PayerMaxActivityInfo info;
    /**
     * Receives the confirmed flag when dismiss runs; a null callback is skipped.
     */
    public final Function1<Boolean, Unit> callback;
    public PayerMaxActivityPriceListAdapter priceAdapter;
    public PayerMaxBannerAdapter activityAdapter;
    public @Nullable CountDownTimer countDownTimer;
    public DialogPayerMaxActivityBinding mBind;
    /**
     * Starts true and is set false only by the confirm and cancel buttons, so closing, timing out
     * or a missing countdown all report true.
     */
    public boolean confirmed;

    public PayerMaxActivityDialog(WalletActivity context, PayerMaxActivityInfo info,
                                  Function1<Boolean, Unit> callback) {
        super(context);
        this.info = info;
        this.callback = callback;
        confirmed = true;

    }

    @Override
    public int getMaxWidth() {
        // Lets the popup be as wide as the screen.
        return ScreenMetricsUtil.getScreenWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_payer_max_activity;
    }

    @Override
    public void initView() {
        // Binds the popup's content view. Later steps read mBind and skip their view work when it
        // is null.
        DialogPayerMaxActivityBinding view = DialogPayerMaxActivityBinding.bind(this.popupImplView);
        this.mBind = view;
        if (this.mBind != null) {
            // The price list runs horizontally and centres the chosen price.
            view.rvPriceList
                    .setLayoutManager(new CenterLinearLayoutManager(Objects.requireNonNull(getContext()), LinearLayoutManager.HORIZONTAL, false, null));
        }
        DialogPayerMaxActivityBinding dialogPayerMaxActivityBinding = this.mBind;
        if (dialogPayerMaxActivityBinding != null) {
            // With no item animator, notifyDataSetChanged on page turns redraws the selection
            // without change animations.
            dialogPayerMaxActivityBinding.rvPriceList.setItemAnimator(null);
        }
        DialogPayerMaxActivityBinding dialogPayerMaxActivityBinding2 = this.mBind;
        if (dialogPayerMaxActivityBinding2 != null) {
            // Adds 4 dp, converted to pixels, between price items.
            dialogPayerMaxActivityBinding2.rvPriceList.addItemDecoration(
                    new SpacingDecoration(DensityUtils.dpToPx(4), 0, false));
        }
    }

    @Nullable
    public final DialogPayerMaxActivityBinding getMBind() {
        return this.mBind;
    }

    public final void setMBind(DialogPayerMaxActivityBinding i) {
        this.mBind = i;
    }

    @Nullable
    public final PayerMaxActivityPriceListAdapter getPriceAdapter() {
        return this.priceAdapter;
    }

    public final void setPriceAdapter(PayerMaxActivityPriceListAdapter i) {
        this.priceAdapter = i;
    }

    @Nullable
    public final PayerMaxBannerAdapter getActivityAdapter() {
        return this.activityAdapter;
    }

    public final void setActivityAdapter(PayerMaxBannerAdapter i) {
        this.activityAdapter = i;
    }

    @Override
    public void collect() {
        // Relies on mBind from initView. If mBind is null, the adapters are created but attached
        // to nothing, while the countdown still starts.
        this.priceAdapter = new PayerMaxActivityPriceListAdapter(
                R.layout.item_rv_payer_max_activity_price);
        DialogPayerMaxActivityBinding dialogPayerMaxActivityBinding = this.mBind;
        if (dialogPayerMaxActivityBinding != null) {
            dialogPayerMaxActivityBinding.rvPriceList.setAdapter(this.priceAdapter);
        }
        PayerMaxActivityPriceListAdapter payerMaxActivityPriceListAdapter = this.priceAdapter;
        if (payerMaxActivityPriceListAdapter != null) {
            // A null reward list is passed to setNewData as is; the banner below is only created
            // when the list is non-null.
            payerMaxActivityPriceListAdapter.setNewData((java.util.List) this.info.getRewardConf());
        }
        this.activityAdapter = new PayerMaxBannerAdapter(Objects.requireNonNull(getContext()));
        DialogPayerMaxActivityBinding dialogPayerMaxActivityBinding2 = this.mBind;
        BannerViewPager pagerView =
                dialogPayerMaxActivityBinding2 != null ? dialogPayerMaxActivityBinding2.bannerView : null;
        if (pagerView != null) {
            pagerView.setAdapter(this.activityAdapter);
        }
        if (this.info.getRewardConf() != null && pagerView != null) {
            pagerView.create(this.info.getRewardConf());
        }
        PayerMaxActivityPriceListAdapter payerMaxActivityPriceListAdapter2 = this.priceAdapter;
        if (payerMaxActivityPriceListAdapter2 != null) {
            // A price tap moves the banner to that price's page, pausing the loop while it scrolls.
            payerMaxActivityPriceListAdapter2.setOnItemClickListener((adapter, view, position) -> {
                if (pagerView != null) {
                    pagerView.stopLoop();
                    pagerView.setCurrentItem(position, true);
                    pagerView.startLoop();
                }
            });
        }
        if (pagerView != null) {
            // A banner page turn selects that page's price and brings it into view.
            pagerView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    PayerMaxActivityPriceListAdapter adapter = priceAdapter;
                    if (adapter != null) {
                        adapter.setSelectedPosition(position);
                        // A full rebind, so the previously selected item also redraws.
                        adapter.notifyDataSetChanged();
                    }
                    if (mBind != null) {
                        mBind.rvPriceList.smoothScrollToPosition(position);
                    }
                }
            });
        }
        DialogPayerMaxActivityBinding dialogPayerMaxActivityBinding3 = this.mBind;
        if (dialogPayerMaxActivityBinding3 != null) {
            // Close leaves confirmed at true before dismissing.
            ViewUtils.bindClick(dialogPayerMaxActivityBinding3.closeView,
                    () -> {
                        dismiss();
                        return Unit.INSTANCE;
                    });
        }
        DialogPayerMaxActivityBinding dialogPayerMaxActivityBinding4 = this.mBind;
        if (dialogPayerMaxActivityBinding4 != null) {
            ViewUtils.bindClick(dialogPayerMaxActivityBinding4.confirmView,
                    () -> {
                        // Cleared before dismiss so the callback receives false. The jump URL is
                        // routed first, while the dialog is still showing.
                        confirmed = false;
                        RouteUtils.routeUrl(getContext(), info.getJumpUrl());
                        dismiss();
                        return Unit.INSTANCE;
                    });
        }
        DialogPayerMaxActivityBinding dialogPayerMaxActivityBinding5 = this.mBind;
        if (dialogPayerMaxActivityBinding5 != null) {
            ViewUtils.bindClick(dialogPayerMaxActivityBinding5.cancelView,
                    () -> {
                        confirmed = false;
                        dismiss();
                        return Unit.INSTANCE;
                    });
        }
        Long countdown = this.info.getCountdown();
        // A null countdown counts as 0 ms.
        long countdownValue = countdown != null ? countdown : 0L;
        // A zero or negative countdown closes the dialog at once and reports true to the callback.
        if (countdownValue <= 0) {
            dismiss();
        } else {
            // Ticks every 1000 ms for countdownValue ms; the timer is kept so that dismiss can
            // cancel it.
            this.countDownTimer = new CountDownTimer(countdownValue, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    DialogPayerMaxActivityBinding binding = getMBind();
                    if (binding != null) {
                        // Splits the remaining time into days, hours, minutes and seconds. For
                        // example, 90,061,000 ms gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1
                        // minute and 90061 % 60 = 1 second.
                        long seconds = millisUntilFinished / 1000L % 60L;
                        long minutes = millisUntilFinished / 60000L % 60L;
                        long hours = millisUntilFinished / 3600000L % 24L;
                        long days = millisUntilFinished / 86400000L;
                        binding.countdownText.setText(ViewUtils.getStringFormat(R.string.countdown_and_str, days, hours, minutes, seconds));
                    }
                }

                @Override
                public void onFinish() {
                    // Running out of time goes through dismiss just like a close tap, so confirmed
                    // stays true.
                    dismiss();
                }
            }.start();
        }
    }

    @Override
    public void dismiss() {
        // The timer is cancelled first so no tick fires after the dialog is gone. onFinish itself
        // also lands here.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Function1<Boolean, Unit> callback = this.callback;
        if (callback != null) {
            // Runs before super.dismiss, while the dialog is still on screen.
            callback.invoke(confirmed);
        }
        super.dismiss();
    }
}
