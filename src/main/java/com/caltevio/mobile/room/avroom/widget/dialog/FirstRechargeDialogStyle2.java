/*
 * Shows a first-recharge offer popup built from the current wallet's charge product and, when it
 * has rewards, from the lucky-charge info passed in. onCreate registers the dialog with
 * CacheHolder, observes the "KEY_RECHARGE_RESULT" FlowBus key and logs a show event. If a wallet
 * is already cached it fills the views at once; otherwise it asks IPayCore for the wallet, and the
 * IPayCoreClient handler onGetWalletInfo fills them later. handleData and dismiss share the
 * coroutine job and the pulsing animator: each call cancels whatever was running before, so
 * repeated calls never leave two running.
 */
package com.caltevio.mobile.room.avroom.widget.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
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
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.j;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BasePopupDialog;
import unnamed.CacheHolder;
import unnamed.CallbackDispatcher;
import unnamed.ConnectFailedLog;
import unnamed.CoreEvent;
import kotlinx.coroutines.Job;
import unnamed.DismissCallback;
import unnamed.FirstRechargeStyle2Binding;
import unnamed.GlideImageLoader;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ScreenMetricsUtil;
import unnamed.ServiceLocator;
import unnamed.ViewActionFunction;
import unnamed.ViewUtils;

public final class FirstRechargeDialogStyle2 extends BasePopupDialog {
   public static final int DEFAULT_VALUE;
   public final String sourceTag;
   public final int trackRechargeSource;
   @Nullable
   public final LuckyChargeInfo luckyChargeInfo;
   @Nullable
   public final DismissCallback dismissCallBack;
   @NotNull
   public final Lazy bindingLazy;
   @Nullable
   public AnimatorSet scaleAnimatorSet;
   @Nullable
   public Job dataJob;

   static {
      DEFAULT_VALUE = 0;
   }

   public FirstRechargeDialogStyle2(@NotNull Context context, @NotNull String sourceTag, @Nullable LuckyChargeInfo luckyChargeInfo, @Nullable DismissCallback dismissCallBack) {
      super(context);
      this.sourceTag = sourceTag;
      // Fixed to 14 for every instance; no constructor argument changes it, and
      // getTrackRechargeSource returns it unchanged.
      this.trackRechargeSource = 14;
      this.luckyChargeInfo = luckyChargeInfo;
      this.dismissCallBack = dismissCallBack;
      // The binding is not built here: the lazy delegate creates it on the first getBinding() call
      // and returns that same instance afterwards.
      this.bindingLazy = kotlin.a.b(new ConnectFailedLog(this, 3));
   }

   /**
    * Static accessor that gives other classes access to the private getBinding().
    */
   public static final FirstRechargeStyle2Binding bindingOf(FirstRechargeDialogStyle2 dialog) {
      return dialog.getBinding();
   }

   private final FirstRechargeStyle2Binding getBinding() {
      return (FirstRechargeStyle2Binding) this.bindingLazy.getValue();
   }

   @Nullable
   public final Function0<Unit> getDismissCallBack() {
      return this.dismissCallBack;
   }

   public final int getTrackRechargeSource() {
      return this.trackRechargeSource;
   }

   @Nullable
   public final LuckyChargeInfo getLuckyChargeInfo() {
      return this.luckyChargeInfo;
   }

   /**
    * Fills price, discount and reward views only when both the current wallet and the cached login
    * user exist; the pulse animation at the end is restarted either way.
    */
   public final void handleData() {
      FirstRechargeStyle2Binding binding = this.getBinding();
      ArrayMap clients = CacheHolder.clients;
      WalletInfo walletInfo = ((IPayCore) ServiceLocator.getService(IPayCore.class)).getCurrentWalletInfo();
      UserInfo user = ((IUserCore) ServiceLocator.getService(IUserCore.class)).getCacheLoginUserInfo();
      if (walletInfo != null && user != null) {
         // A previous load is cancelled first so that two coroutines never write to the same views
         // at once.
         j previousJob = this.dataJob;
         if (previousJob != null) {
            previousJob.cancel(null);
         }

         Context context = this.getContext();
         LifecycleOwner owner;
         if (context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
         } else {
            owner = null;
         }

         // The coroutine is launched in the owner's lifecycle scope only when the context is a
         // LifecycleOwner; otherwise dataJob stays null and no load runs.
         this.dataJob = owner != null
                 ? kotlinx.coroutines.b.k(e.a(owner), null, null,
                 new FirstRechargeDialogStyle2$handleData$1$1(this, user, null), 3) : null;
         AppCompatTextView tvPurse = binding.tvPurse;
         AppCompatTextView tvDisCount = binding.tvDiscount;
         AppCompatTextView tvOriginPurse = binding.tvOriginPurse;
         ChargeItemInfo chargeProd = walletInfo.getChargeProd();
         String prodDesc;
         if (chargeProd != null) {
            prodDesc = chargeProd.getProdDesc();
         } else {
            prodDesc = null;
         }

         tvPurse.setText(prodDesc == null ? "" : prodDesc);
         // strike through the original price
         tvOriginPurse.setPaintFlags(tvOriginPurse.getPaintFlags() | 16);
         chargeProd = walletInfo.getChargeProd();
         String prodExtDesc;
         if (chargeProd != null) {
            prodExtDesc = chargeProd.getProdExtDesc();
         } else {
            prodExtDesc = null;
         }

         // The struck-through original price appears only for a non-empty extended description,
         // with the main price at 16 sp; without it the original price is GONE and the main price
         // grows to 18 sp.
         if (prodExtDesc != null && prodExtDesc.length() != 0) {
            tvOriginPurse.setVisibility(0);
            chargeProd = walletInfo.getChargeProd();
            String originDesc;
            if (chargeProd != null) {
               originDesc = chargeProd.getProdExtDesc();
            } else {
               originDesc = null;
            }

            tvOriginPurse.setText(originDesc == null ? "" : originDesc);
            tvPurse.setTextSize(2, 16.0F);
         } else {
            tvOriginPurse.setVisibility(8);
            tvPurse.setTextSize(2, 18.0F);
         }

         chargeProd = walletInfo.getChargeProd();
         // The rate is turned into a whole percent by truncation, e.g. 0.257 gives 25 and "25
         // %OFF", while 0.004 gives 0 and hides the label.
         int disCount = (int) (100.0 * (chargeProd != null ? chargeProd.getDiscountRate() : 0.0));
         if (disCount > 0) {
            tvDisCount.setText(disCount + " %OFF");
            tvDisCount.setVisibility(0);
         } else {
            tvDisCount.setVisibility(8);
         }

         ViewUtils.setOnClick(binding.layoutPurse, new ViewActionFunction(9, this, walletInfo));
         chargeProd = walletInfo.getChargeProd();
         // The coin amount is the gold rate plus the truncated product of the wallet rate and the
         // gold rate, e.g. gold rate 1000 with wallet rate 0.5 gives 1000 + 500 = 1500.
         int baseRate = chargeProd != null ? chargeProd.getChangeGoldRate() : 0;
         chargeProd = walletInfo.getChargeProd();
         float baseFloatRate = chargeProd != null ? chargeProd.getChangeGoldRate() : 0;
         baseRate += (int) (walletInfo.getRate() * baseFloatRate);
         LuckyChargeInfo chargeInfo = this.luckyChargeInfo;
         if (chargeInfo != null) {
            Collection<LuckyChargeInfo.RewardDTO> rewards = (Collection) chargeInfo.getReward();
            // An empty reward list counts as no lucky info, so the reward row is left exactly as
            // it was rather than cleared.
            if (rewards == null || rewards.isEmpty()) {
               chargeInfo = null;
            }

            if (chargeInfo != null) {
               // Old rows are removed before inflating so that repeated handleData calls don't
               // duplicate rewards.
               this.getBinding().llReward.removeAllViews();
               List<LuckyChargeInfo.RewardDTO> rewardList = chargeInfo.getReward();
               for (LuckyChargeInfo.RewardDTO reward : rewardList) {
                  View view = LayoutInflater.from(this.getContext()).inflate(R.layout.first_lucky_charge_item, this.getBinding().llReward, false);
                  ImageView ivImage = (ImageView) view.findViewById(R.id.iv_img);
                  TextView nameTv = (TextView) view.findViewById(R.id.tv_count);
                  TextView upTv = (TextView) view.findViewById(R.id.tvUp);
                  GlideImageLoader.loadImage(ivImage, reward.getUrl(), 0, null, 0, 0, 30);
                  // Type 3 rewards show the boosted coin amount and their own rate as a percent
                  // (0.3 gives "30%"); every other type shows its display name, or an empty
                  // string, and hides the up label.
                  if (reward.getType() == 3) {
                     upTv.setText((int) (reward.getRate() * 100.0F) + "%");
                     nameTv.setText(String.valueOf(baseRate));
                     upTv.setVisibility(0);
                  } else {
                     String displayName = reward.getDisplayName();
                     if (displayName == null) {
                        displayName = "";
                     }

                     nameTv.setText(displayName);
                     upTv.setVisibility(8);
                  }

                  this.getBinding().llReward.addView(view);
               }
            }
         }
      }

      // The old set is cancelled first so that two animator sets never drive the same view.
      AnimatorSet previousSet = this.scaleAnimatorSet;
      if (previousSet != null) {
         previousSet.cancel();
      }

      // Pulses the purse layout between scale 1.0 and 1.1; a repeat count of -1 is infinite and
      // mode 2 reverses, so one grow-and-shrink cycle takes 1200 ms.
      ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.getBinding().layoutPurse, "scaleX", new float[]{1.0F, 1.1F});
      scaleXAnimator.setDuration(600L);
      scaleXAnimator.setRepeatCount(-1);
      scaleXAnimator.setRepeatMode(2);
      ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.getBinding().layoutPurse, "scaleY", new float[]{1.0F, 1.1F});
      scaleYAnimator.setDuration(600L);
      scaleYAnimator.setRepeatCount(-1);
      scaleYAnimator.setRepeatMode(2);
      (this.scaleAnimatorSet = new AnimatorSet()).playTogether(scaleXAnimator, scaleYAnimator);
      AnimatorSet animatorSet = this.scaleAnimatorSet;
      if (animatorSet != null) {
         animatorSet.start();
      }

   }

   @Override
   public final void onCreate() {
      super.onCreate();
      // Registration is undone in onDestroy.
      CacheHolder.addClient(this);
      Context context = this.getContext();
      LifecycleOwner owner;
      if (context instanceof LifecycleOwner) {
         owner = (LifecycleOwner) context;
      } else {
         owner = null;
      }

      // The result is heard on the popup's own lifecycle, only while it shows, so a closed dialog
      // is not dismissed again by a later result.
      if (owner != null) {
         FlowBus.Companion.with("KEY_RECHARGE_RESULT").observe(this, new CallbackDispatcher(this, 24));
      }

      FirebaseStatisticManager.onFirebaseEvent("show_first_recharge_dialog_stype2");
      // With a cached wallet the views fill now; otherwise the wallet is requested for the current
      // uid and onGetWalletInfo fills them when the result arrives.
      WalletInfo walletInfo = ((IPayCore) ServiceLocator.getService(IPayCore.class)).getCurrentWalletInfo();
      if (walletInfo != null) {
         this.handleData();
      } else {
         ((IPayCore) ServiceLocator.getService(IPayCore.class)).getWalletInfo(((IAuthCore) ServiceLocator.getService(IAuthCore.class)).getCurrentUid());
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      CacheHolder.removeClient(this);
   }

   @CoreEvent(
      coreClientClass = IPayCoreClient.class
   )
   public final void onGetWalletInfo(WalletInfo walletInfo) {
      this.handleData();
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      AnimatorSet animatorSet = this.scaleAnimatorSet;
      if (animatorSet != null) {
         animatorSet.cancel();
      }

      j job = this.dataJob;
      if (job != null) {
         job.cancel(null);
      }

      this.dataJob = null;
      DismissCallback callback = this.dismissCallBack;
      if (callback != null) {
         callback.invoke();
      }

   }

   @Override
   public int getMaxWidth() {
      return ScreenMetricsUtil.getScreenWidth(this.getContext());
   }

   @Override
   public int getImplLayoutId() {
      return R.layout.dialog_first_recharge_style2;
   }
}
