/*
 * Shows a first-recharge offer popup. onCreate registers the dialog, observes the recharge-result
 * bus, logs a show event and then fills the content. It fills from the cached wallet at once, or
 * requests wallet info and fills when onGetWalletInfo arrives. handleData sets the product
 * description and button click, builds reward rows from luckyChargeInfo, and restarts an endless
 * pulse on the button. dismiss stops the pulse, cancels the load job and runs the dismiss
 * callback, and onDestroy undoes the registration.
 */
package com.caltevio.mobile.room.avroom.widget.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.e;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.home.LuckyChargeInfo;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.Collection;

import kotlin.Unit;
import kotlin.a;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.b;
import kotlinx.coroutines.j;

import org.jetbrains.annotations.Nullable;

import unnamed.BasePopupDialog;
import unnamed.CacheHolder;
import unnamed.CallbackDispatcher;
import unnamed.ConnectFailedLog;
import kotlin.collections.CollectionsKt;
import unnamed.CoreEvent;
import kotlinx.coroutines.Job;
import unnamed.DismissCallback;
import unnamed.FirstRechargeBinding;
import unnamed.GlideImageLoader;
import unnamed.ScreenMetricsUtil;
import unnamed.ServiceLocator;
import unnamed.CloseClickListener;
import unnamed.ViewUtils;
import unnamed.az2;
import unnamed.n03;

public final class FirstRechargeDialog extends BasePopupDialog {
    public final az2 bindingLazy = a.b(new CloseClickListener(this, 2));
    /**
     * The coroutine started in handleData, cancelled and cleared on dismiss.
     */
    public Job loadJob;
    public final DismissCallback dismissCallBack;
    /**
     * Replaced on each handleData call; the old set is cancelled first, so repeated calls do not
     * stack pulses.
     */
    public AnimatorSet pulseAnimator;
    public final LuckyChargeInfo luckyChargeInfo;
    public final int trackRechargeSource;
    public final String sourceTag;

    public FirstRechargeDialog(Context context, String sourceTag, LuckyChargeInfo luckyChargeInfo, DismissCallback dismissCallBack) {
        super(context);
        this.sourceTag = sourceTag;
        this.trackRechargeSource = 14;
        this.luckyChargeInfo = luckyChargeInfo;
        this.dismissCallBack = dismissCallBack;
    }

    public static final FirstRechargeBinding access$getBinding(FirstRechargeDialog dialog) {
        return dialog.getBinding();
    }

    private final FirstRechargeBinding getBinding() {
        return (FirstRechargeBinding) this.bindingLazy.getValue();
    }

    /**
     * If the wallet or the cached user is missing, the content is left unfilled, but the button
     * pulse still starts.
     */
    public final void handleData() {
        FirstRechargeBinding binding = getBinding();
        WalletInfo currentWalletInfo = ((IPayCore) ServiceLocator.get(IPayCore.class)).getCurrentWalletInfo();
        UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
        if (!(currentWalletInfo == null || cacheLoginUserInfo == null)) {
            Context context = getContext();
            n03 lifecycleOwner = null;
            if (context instanceof n03) {
                lifecycleOwner = (n03) context;
            }
            // The coroutine runs only when the context is an n03; otherwise loadJob stays null.
            this.loadJob = lifecycleOwner != null ? b.k(e.a(lifecycleOwner), null, null, new FirstRechargeDialog$handleData$1$1(this, cacheLoginUserInfo, null), 3) : null;
            TextView textView = binding.descText;
            ChargeItemInfo chargeProd = currentWalletInfo.getChargeProd();
            String prodDesc = chargeProd != null ? chargeProd.getProdDesc() : null;
            textView.setText(prodDesc == null ? "" : prodDesc);
            ViewUtils.setOnClick(binding.button, new ConnectFailedLog(8, this, currentWalletInfo));
            ChargeItemInfo chargeProd2 = currentWalletInfo.getChargeProd();
            int intValue = chargeProd2 != null ? chargeProd2.getChangeGoldRate() : 0;
            ChargeItemInfo chargeProd3 = currentWalletInfo.getChargeProd();
            // The total is the base gold rate plus the wallet rate share of it, truncated. A base
            // of 1000 and a rate of 0.2 give 1000 + 200 = 1200, and a missing product gives 0.
            int rate = intValue + ((int) (currentWalletInfo.getRate() * ((float) (chargeProd3 != null ? chargeProd3.getChangeGoldRate() : 0))));
            LuckyChargeInfo luckyChargeInfo2 = this.luckyChargeInfo;
            if (luckyChargeInfo2 != null) {
                Collection<LuckyChargeInfo.RewardDTO> reward = luckyChargeInfo2.getReward();
                // A null or empty reward list adds no rows and leaves the container's current
                // children in place.
                if (reward == null || reward.isEmpty()) {
                    luckyChargeInfo2 = null;
                }
                if (luckyChargeInfo2 != null) {
                    // Clearing first keeps repeated handleData calls from duplicating rows.
                    getBinding().rewardContainer.removeAllViews();
                    int index = 0;
                    for (LuckyChargeInfo.RewardDTO rewardDTO : luckyChargeInfo2.getReward()) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.first_lucky_charge_item, getBinding().rewardContainer, false);
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_img);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_count);
                        TextView textView3 = (TextView) inflate.findViewById(R.id.tvUp);
                        GlideImageLoader.loadImagePriority$default(imageView, rewardDTO.getUrl(), 0, null, 0, 0, 30);
                        // Type 3 rows show the reward rate as a truncated percent, so 0.255
                        // becomes "25%", with the computed total as the count. Other types show
                        // the display name, or an empty string, and hide the percent label.
                        if (rewardDTO.getType() == 3) {
                            StringBuilder sb = new StringBuilder();
                            sb.append((int) (rewardDTO.getRate() * ((float) 100)));
                            sb.append('%');
                            textView3.setText(sb.toString());
                            textView2.setText(String.valueOf(rate));
                            textView3.setVisibility(0);
                        } else {
                            textView2.setText(rewardDTO.getDisplayName() != null ? rewardDTO.getDisplayName() : "");
                            textView3.setVisibility(8);
                        }
                        getBinding().rewardContainer.addView(inflate);
                        index = nextIndex;
                    }
                }
            }
        }
        AnimatorSet animatorSet = this.pulseAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Each axis scales between 1.0 and 1.1 over 600 ms, repeating forever in reverse mode, so
        // one grow-and-shrink cycle takes 1.2 s.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(getBinding().button, "scaleX", 1.0f, 1.1f);
        ofFloat.setDuration(600);
        ofFloat.setRepeatCount(-1);
        ofFloat.setRepeatMode(2);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(getBinding().button, "scaleY", 1.0f, 1.1f);
        ofFloat2.setDuration(600);
        ofFloat2.setRepeatCount(-1);
        ofFloat2.setRepeatMode(2);
        this.pulseAnimator = new AnimatorSet();
        AnimatorSet animatorSet2 = this.pulseAnimator;
        if (animatorSet2 != null) {
            animatorSet2.playTogether(ofFloat, ofFloat2);
        }
        AnimatorSet animatorSet3 = this.pulseAnimator;
        if (animatorSet3 != null) {
            animatorSet3.start();
        }
    }

    @Override
    public void dismiss() {
        // Cleanup runs after the base dismiss, and the callback runs on every dismiss call.
        super.dismiss();
        AnimatorSet animatorSet = this.pulseAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        j jVar = this.loadJob;
        if (jVar != null) {
            jVar.cancel(null);
        }
        this.loadJob = null;
        DismissCallback callback = this.dismissCallBack;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Nullable
    public final Function0<Unit> getDismissCallBack() {
        return this.dismissCallBack;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_first_recharge;
    }

    @Nullable
    public final LuckyChargeInfo getLuckyChargeInfo() {
        return this.luckyChargeInfo;
    }

    @Override
    public int getMaxWidth() {
        // The dialog may be as wide as the screen.
        Context context = getContext();
        return ScreenMetricsUtil.getScreenWidth(context);
    }

    public final int getTrackRechargeSource() {
        return this.trackRechargeSource;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister call in onDestroy.
        CacheHolder.register(this);
        Context context = getContext();
        n03 lifecycleOwner = null;
        if (context instanceof n03) {
            lifecycleOwner = (n03) context;
        }
        if (lifecycleOwner != null) {
            // Observed only when the context is an n03.
            FlowBus.Companion.with("KEY_RECHARGE_RESULT").observe(lifecycleOwner, new CallbackDispatcher(this, 23));
        }
        FirebaseStatisticManager.onFirebaseEvent("show_first_recharge_dialog");
        // Without a cached wallet, the request's result reaches onGetWalletInfo, which fills the
        // content later.
        if (((IPayCore) ServiceLocator.get(IPayCore.class)).getCurrentWalletInfo() != null) {
            handleData();
        } else {
            ((IPayCore) ServiceLocator.get(IPayCore.class)).getWalletInfo(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CacheHolder.unregister(this);
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public final void onGetWalletInfo(WalletInfo walletInfo) {
        // The passed wallet is ignored; handleData reads the current wallet from IPayCore again.
        handleData();
    }

}
