/*
 * Withdraw screen that shows the diamond balance, the bound pay account and a three-column grid of
 * withdraw amounts. Loading goes in two steps: the withdraw user info request, answered through
 * onGetWithdrawUserInfo, fills the header and then requests the amount list for the returned
 * withdraw type. Picking an amount marks it selected and attaches the withdraw button's handler,
 * which sends an exchange request answered by onRequestExchange. The info reloads after the bind
 * screen returns, after a successful binding and on the REFRESH_WALLET bus event.
 */
package com.caltevio.mobile.ui.me.wallet.income;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.IWithdrawCoreClient;
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;

import java.util.List;

import com.pelridor.xchat_core.ext.res.DrawableExtKtKt;
import unnamed.CacheHolder;
import unnamed.CoreEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.UriProvider;
import unnamed.WithdrawIdentityClickListener;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import kotlin.Unit;

public class WithdrawActivity extends BaseActivity {
    public final String tag = "WithdrawActivity";
    public ImageView bindPlatformView;
    public TextView userNameView;
    public TextView cardNameView;
    public RecyclerView recyclerView;
    public WithdrawJewelAdapter jewelAdapter;
    public static final int DEFAULT_VALUE = 0;
    public TextView withdrawButton;
    public ImageView topBgView;
    public TextView identityView;
    public UserInfo userInfo;

    /**
     * Set when the bind screen is opened and cleared by onResume, which then reloads the info
     * once.
     */
    public boolean needsRefresh;

    public TextView diamondNumsView;
    public TextView platformAccountView;
    /**
     * Starts at 1 and is replaced by the server's type; it is sent with each exchange request.
     */
    public int withdrawType = 1;
    public WithdrwaListInfo selectedListInfo;
    /**
     * Starts as an empty object, so it is non-null until a server answer replaces it.
     */
    public WithdrawInfo withdrawInfo = new WithdrawInfo();

    /**
     * Shows the loading dialog and asks for the current user's withdraw info; the dialog is closed
     * by one of the info callbacks.
     */
    public final void loadWithdrawInfo() {
        this.getDialogManager().showLoadingDialog(this.getResources().getString(R.string.loading));
        ArrayMap cores = CacheHolder.cache;
        ((IWithdrawCore) ServiceLocator.get(IWithdrawCore.class)).getWithdrawUserInfo(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid());
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @CoreEvent(
            coreClientClass = IWithdrawCoreClient.class
    )
    public void onGetWithdrawUserInfo(WithdrawInfo info) {
        // The dialog is closed here and at once shown again for the list request below, which
        // onGetWithdrawList or onGetWithdrawListFail closes.
        this.getDialogManager().dismissLoadingDialog();
        if (info != null) {
            this.withdrawInfo = info;
            this.withdrawType = info.withDrawType;
            this.diamondNumsView.setText(String.valueOf(info.diamondNum));

            // Without a bank card the account row prompts the user to bind a pay method.
            if (this.withdrawInfo.getBankCard() == null) {
                this.platformAccountView.setText(R.string.bind_your_pay_way);
            }

            int type = this.withdrawType;
            this.getDialogManager().showLoadingDialog(this.getResources().getString(R.string.loading));
            ArrayMap cores = CacheHolder.cache;
            ((IWithdrawCore) ServiceLocator.get(IWithdrawCore.class)).getWithdrawList(type);
            this.topBgView.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_withdraw_top_bg));
            this.bindPlatformView.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_pay_payoneer));
            // With a card bound, the account row shows the user's avatar, nickname and card name
            // in place of the prompt; a missing cached user leaves the platform icon and name text
            // as they were.
            if (info.bankCard != null) {
                UserInfo loginUserInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                if (loginUserInfo != null) {
                    Glide.with(this).load(loginUserInfo.getAvatar()).into(this.bindPlatformView);
                }

                this.userNameView.setVisibility(View.VISIBLE);
                this.cardNameView.setVisibility(View.VISIBLE);
                this.bindPlatformView.setVisibility(View.VISIBLE);
                if (loginUserInfo != null) {
                    this.userNameView.setText(loginUserInfo.getNick());
                }
                this.cardNameView.setText(info.bankCard.getBankCardName());
                this.platformAccountView.setVisibility(View.GONE);

            }

            // Status 1 freezes withdrawing and disables the identity button; status 2 marks the
            // identity as verified with a 16-pixel icon; other values leave the view unchanged.
            if (info.getWithDrawStatus() == 1) {
                this.identityView.setText(R.string.freeze_withdraw);
                this.identityView.setEnabled(false);
            }

            if (info.getWithDrawStatus() == 2) {
                this.identityView.setText(R.string.had_verify_face);
                DrawableExtKtKt.drawableStart(this.identityView, R.drawable.icon_verify_pass, 16);
            }
        }
    }

    @CoreEvent(
            coreClientClass = IWithdrawCoreClient.class
    )
    public void onBinderAccount() {
        ToastUtils.showToast(0, this.getResources().getString(R.string.third_platform_bind_success));
        // The info is reloaded so the header shows the new binding.
        this.loadWithdrawInfo();
    }

    @CoreEvent(
            coreClientClass = IWithdrawCoreClient.class
    )
    public void onGetWithdrawUserInfoFail(String msg) {
        this.getDialogManager().dismissLoadingDialog();
        ToastUtils.showToast(0, msg);
        // Even when the info fails, the amount list is still requested, with type 0.
        this.getDialogManager().showLoadingDialog(this.getResources().getString(R.string.loading));
        ArrayMap cores = CacheHolder.cache;
        ((IWithdrawCore) ServiceLocator.get(IWithdrawCore.class)).getWithdrawList(0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(this.tag, "onActivityResult-requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only request code 1 with platform type 1 in the result gives the success toast; anything
        // else is only logged.
        if (1 == requestCode && data != null) {
            int type = data.getIntExtra("third_platform_type", 0);
            if (1 == type) {
                ToastUtils.showToast(0, this.getResources().getString(R.string.third_platform_bind_success));
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.needsRefresh) {
            // The flag is cleared before the reload so later resumes do not repeat it.
            this.needsRefresh = false;
            this.loadWithdrawInfo();
        }
    }

    public WithdrawActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw);
        String title = this.getString(R.string.my_income_withdraw);
        AppToolBar toolBar = (AppToolBar) this.findViewById(R.id.title_bar);
        // The toolbar setup is skipped when the layout has no title bar.
        if (toolBar != null) {
            this.back(toolBar);
            toolBar.setTitle(title);
            toolBar.getTvRightTitle().setText(R.string.withdraw_record);
            toolBar.getTvRightTitle().setOnClickListener(v -> CommonWebViewActivity.start(this, UriProvider.withdrawRecord()));
        }

        this.diamondNumsView = (TextView) this.findViewById(R.id.tv_diamondNums);
        this.topBgView = (ImageView) this.findViewById(R.id.ivTopBg);
        this.platformAccountView = (TextView) this.findViewById(R.id.tv_platformAccount);
        this.userNameView = (TextView) this.findViewById(R.id.tv_user_name);
        this.cardNameView = (TextView) this.findViewById(R.id.tv_card_name);
        this.bindPlatformView = (ImageView) this.findViewById(R.id.ivBindPlatform);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.withdrawButton = (TextView) this.findViewById(R.id.btn_withdraw);
        this.identityView = (TextView) this.findViewById(R.id.tv_identity);
        View accountInfoView = this.findViewById(R.id.flTopAccountInfo);
        // The account row opens the pay account binding with the known mailbox; the info reloads on
        // return.
        accountInfoView.setOnClickListener(v -> {
            // Marks the info for reload in onResume after the bind screen closes.
            needsRefresh = true;
            startActivity(new Intent(this, BindPayAccountActivity.class)
                    .putExtra("mailbox", withdrawInfo != null ? withdrawInfo.mailbox : null));
        });
        this.identityView.setOnClickListener(new WithdrawIdentityClickListener(this));
        // Three amount entries per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        this.jewelAdapter = new WithdrawJewelAdapter();
        this.jewelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WithdrwaListInfo> data = jewelAdapter.getData();
            // Tapping with no data does nothing.
            if (data == null || data.isEmpty()) {
                return;
            }
            WithdrwaListInfo info = data.get(position);
            // an entry with cashNum -1 opens the exchange page instead of being selected
            if (info != null && info.getCashNum() == -1) {
                // Without a cached user nothing opens, yet the tap still returns before any
                // selection; for nick "a b" the query gets "a%20b" from Uri.encode.
                if (userInfo != null) {
                    CommonWebViewActivity.start(this,
                            BaseUrl.EXCHANGE_PEA + "?avatar=" + Uri.encode(userInfo.getAvatar()) + "&nick="
                            + Uri.encode(userInfo.getNick()) + "&goldNum="
                            + String.valueOf(withdrawInfo.diamondNum));
                }
                return;
            }
            // Exactly one entry, the tapped one, ends up selected; the rest are cleared.
            for (int index = 0; index < data.size(); index++) {
                data.get(index).isSelected = position == index;
            }
            jewelAdapter.notifyDataSetChanged();
            WithdrwaListInfo selected = selectedListInfo = data.get(position);
            if (withdrawInfo != null && selected != null) {
                // The handler is replaced on each pick and reads selectedListInfo when clicked, so
                // it withdraws the latest pick; before any pick the button has no handler.
                withdrawButton.setOnClickListener(v -> {
                    // Withdraws the selected entry; the answer comes back as onRequestExchange.
                    getDialogManager().showLoadingDialog(getResources().getString(R.string.loading));
                    // The cash number of the picked entry and the current withdraw type form the
                    // request.
                    ServiceLocator.get(IWithdrawCore.class).requestExchange(
                            ServiceLocator.get(IAuthCore.class).getCurrentUid(), selectedListInfo.getCashNum(), withdrawType);
                });
            }
        });
        this.recyclerView.setAdapter(this.jewelAdapter);
        // userInfo is read after the load starts; only the exchange-page tap uses it.
        this.loadWithdrawInfo();
        ArrayMap cores = CacheHolder.cache;
        this.userInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
        // The observer is bound to this activity's lifecycle, and each REFRESH_WALLET event
        // reloads the info.
        FlowBus.getInstance().with("REFRESH_WALLET").observe(this, value -> {
            loadWithdrawInfo();
            return Unit.INSTANCE;
        });
    }

    @CoreEvent(
            coreClientClass = IWithdrawCoreClient.class
    )
    public void onGetWithdrawList(List<WithdrwaListInfo> list) {
        // An extra entry with cash number -1 is appended when withdrawing is enabled.
        if (list != null && this.withdrawInfo != null && this.withdrawInfo.isWithdrawEnable()) {
            // The list is changed in place, so it must be mutable; the flag comes from the latest
            // info, or from the empty initial object after a failed info load.
            WithdrwaListInfo withdrwaListInfo = new WithdrwaListInfo();
            withdrwaListInfo.setCashNum(-1);
            list.add(withdrwaListInfo);
        }

        this.getDialogManager().dismissLoadingDialog();
        // A null or empty list keeps the entries already shown.
        if (list != null && list.size() > 0) {
            this.jewelAdapter.setNewData(list);
        }

    }

    @CoreEvent(
            coreClientClass = IWithdrawCoreClient.class
    )
    public void onGetWithdrawListFail(String s) {
        this.getDialogManager().dismissLoadingDialog();
        ToastUtils.showToast(0, s);
    }

    @CoreEvent(
            coreClientClass = IWithdrawCoreClient.class
    )
    public void onRequestExchange(ExchangerInfo info) {
        this.getDialogManager().dismissLoadingDialog();
        if (info != null && this.diamondNumsView != null) {
            // The balance shown becomes the diamond count returned by the exchange.
            this.diamondNumsView.setText(String.valueOf(info.diamondNum));
            ToastUtils.showRoundRectToast(R.string.withdraw_success, 0);
        }

    }

    @CoreEvent(
            coreClientClass = IWithdrawCoreClient.class
    )
    public void onRequestExchangeFail(int erroCode, String msg) {
        this.getDialogManager().dismissLoadingDialog();
        // The dialog is closed and the server message shown; the selection stays for another try.
        ToastUtils.showToast(0, msg);
    }

    @Override
    public void showLoading(View view) {

    }
}
