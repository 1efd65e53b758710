/*
 * Data-binding class for the activity_wallet_normal layout. It exposes each child view the wallet
 * screen uses as a final field. The constructor receives the views in an order that differs from
 * the field declarations and stores each argument in its same-named field. The static bind wraps
 * an already inflated view, and inflate creates a new one with no parent. Both go through
 * BaseViewDataBinding and cast the result to this type, so the layout must map to a
 * WalletNormalBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class WalletNormalBinding extends BaseViewDataBinding {
    /**
     * Each field is set exactly once in the constructor and never reassigned.
     */
    public final BannerViewPager bannerPager;
    public final TextView balanceText;
    public final BLTextView cancelButton;
    public final BLTextView confirmButton;
    public final TextView coinText;
    public final ImageView closeImage;
    public final ConstraintLayout bottomLayout;
    public final TextView amountText;
    public final AppCompatTextView titleText;
    public final BLConstraintLayout gradientLayout;
    public final ImageView avatarImage;
    public final LinearLayout contentLayout;
    public final TextView rewardText;
    public final Group group;
    public final RecyclerView recyclerView;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout topLayout;
    public final AppToolBar toolbar;
    public final BLTextView payButton;
    public final TextView hintText;
    public final TextView noteText;
    public final BLTextView rechargeButton;
    public final WebView webView;

    /**
     * Arguments arrive in layout order rather than field order, so a new view must be added to
     * both the parameter list and an assignment below.
     */
    public WalletNormalBinding(View view, BannerViewPager bannerPager, Group group, ConstraintLayout topLayout, ConstraintLayout bottomLayout, ImageView avatarImage, ImageView closeImage, LinearLayout contentLayout, BLConstraintLayout gradientLayout, RecyclerView recyclerView, AppToolBar toolbar, AppCompatTextView titleText, TextView balanceText, TextView coinText, BLTextView rechargeButton, TextView rewardText, TextView amountText, BLTextView payButton, BLTextView confirmButton, BLTextView cancelButton, TextView hintText, TextView noteText, AppCompatImageView iconImage, WebView webView) {
        // The root view is passed on together with 0 and null, which BaseViewDataBinding receives
        // unchanged.
        super(view, 0, null);
        this.bannerPager = bannerPager;
        this.group = group;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.gradientLayout = gradientLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.balanceText = balanceText;
        this.coinText = coinText;
        this.rechargeButton = rechargeButton;
        this.rewardText = rewardText;
        this.amountText = amountText;
        this.payButton = payButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.hintText = hintText;
        this.noteText = noteText;
        this.iconImage = iconImage;
        this.webView = webView;
    }

    public static WalletNormalBinding bind(View view) {
        // Reading DataBinderUtil.mapper makes sure that class is initialized before binding; the
        // local is not used.
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Binds a view that was already inflated from activity_wallet_normal, with no binding
        // component.
        return (WalletNormalBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_wallet_normal);
    }

    @NonNull
    public static WalletNormalBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // The root is not attached to any parent; the caller must set it as content or add it to a
        // container.
        return (WalletNormalBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_wallet_normal, null, false, null);
    }
}
