/*
 * Shows a home-screen match card with a start button, an optional adv entry with a diamond price,
 * and either a free-match count or a diamond price. The binding is created lazily from the layout
 * inflated in the constructor, so no binding access may come before that inflate. updateMatchInfo
 * refreshes the card only while refreshData is true and then clears it, so each
 * setRefreshData(true) allows one refresh; hide also clears it. Both updateMatchInfo and hide
 * adjust the margins of the host's status_layout so those views sit above the card or return to
 * their normal spacing. Prices are rendered by buildPriceText, which replaces a marker character
 * with the diamond icon.
 */
package com.caltevio.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.info.MatchInfo;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.user.IUserCore;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import unnamed.ActivityUtils;
import unnamed.CacheHolder;
import unnamed.ColorUtils;
import unnamed.DensityUtils;
import unnamed.DiamondImageSpan;
import unnamed.HomeStartMatchBinding;
import unnamed.ServiceLocator;
import unnamed.ViewUtils;
import unnamed.VisibilityUtils;

public final class StartMatchView extends ConstraintLayout {
    public boolean refreshData;
    /**
     * bind(this) looks up child views, so the first getBinding call must come after the layout is
     * inflated into this view.
     */
    public final kotlin.Lazy binding$delegate = LazyKt.lazy(() -> HomeStartMatchBinding.bind(this));
    
    public StartMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The same bit-2 rule as the other views here: the two-argument constructor keeps attrs,
        // the one-argument constructor passes none.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        View.inflate(context, R.layout.home_start_match_layout, this);
        // The start button and the adv entry (whose price the card shows) both start a match, after
        // the camera and microphone permissions, from the screen that holds this card.
        ViewUtils.setOnClick(getBinding().startButton, () -> {
            // Any other context type gets null instead of an activity.
            GuildMatchHelper.getInstance().matchWithPermission(getContext() instanceof FragmentActivity ? (FragmentActivity) getContext() : null);
            return Unit.INSTANCE;
        });
        View advLayout = getBinding().advLayout;
        ViewUtils.setOnClick(advLayout, () -> {
            GuildMatchHelper.getInstance().matchWithPermission(getContext() instanceof FragmentActivity ? (FragmentActivity) getContext() : null);
            return Unit.INSTANCE;
        });
        ArrayMap coreCache = CacheHolder.cache;
        IUserCore core = (IUserCore) ServiceLocator.get(IUserCore.class);
        UserConfigure loginUserConfig;
        // The adv entry is shown only when the user core service exists, it has a login config and
        // that config's adv switch is on; each missing link hides it.
        boolean advSwitch = core != null && (loginUserConfig = core.getLoginUserConfig()) != null
                && loginUserConfig.getAdvSwitch();
        if (advSwitch) {
            getBinding().advLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().advLayout.setVisibility(View.GONE);
        }
        // Passing 0 shows the shared cached price if one was stored earlier, or hides the price
        // view.
        updateAdvPrice(0L);
    }
    
    private final HomeStartMatchBinding getBinding() {
        return (HomeStartMatchBinding) this.binding$delegate.getValue();
    }

    /**
     * A positive price is stored in the shared ActivityUtils cache and shown; zero or negative
     * shows the cached price if positive, or else hides the view. Examples: 50 caches and shows
     * 50; 0 with 30 cached shows 30; -1 with nothing cached hides it.
     */
    public final void updateAdvPrice(long updatePrice) {
        long realPrice = 0L;

        if (updatePrice > 0) {
            ActivityUtils.cachedAdvPrice = updatePrice;
        }

        if (!(updatePrice <= 0) || ActivityUtils.cachedAdvPrice > 0) {
            if (updatePrice > 0) {
                realPrice = updatePrice;
            } else {
                realPrice = ActivityUtils.cachedAdvPrice;
            }
        }

        boolean showPrice = realPrice > 0;
        VisibilityUtils.setVisible(getBinding().priceView, showPrice);

        if (showPrice) {
            // Any compound drawables are cleared because the icon comes from an image span inside
            // the text.
            getBinding().priceView.setCompoundDrawables(null, null, null, null);

            // The suffix is "/" followed by the localized match string, so the text reads price,
            // icon, "/", match.
            String priceFormat = "/";
            priceFormat += getContext().getString(R.string.match);

            TextView priceView = getBinding().priceView;

            Long price = realPrice;

            priceView.setText(buildPriceText(priceFormat, price));
        }
    }

    public final boolean getRefreshData() {
        return this.refreshData;
    }

    public final void updateMatchInfo(MatchInfo info, View rootView) {
        // A null info leaves the card untouched.
        if (info != null) {
            try {
                this.setVisibility(View.VISIBLE);
                if (rootView != null) {
                    View statusLayout = rootView.findViewById(R.id.status_layout);
                    if (statusLayout != null) {
                        ViewGroup.LayoutParams layoutParams = statusLayout.getLayoutParams();
                        ViewGroup.MarginLayoutParams margin = null;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            margin = (ViewGroup.MarginLayoutParams) layoutParams;
                        }
                        // Runs only during a refresh and only while the bottom margin is still 0,
                        // so it is applied once until hide sets the margin back to 0.
                        if (margin != null && this.refreshData && margin.bottomMargin == 0) {
                            // The status views (loading, no data) end above this card: their
                            // bottom margin becomes the card's measured height.
                            final ViewGroup.MarginLayoutParams statusMargin = margin;
                            // Posted so it runs after layout, when getHeight returns the card's
                            // measured height rather than 0.
                            this.post(() -> {
                                statusMargin.bottomMargin = getHeight();
                                statusLayout.setLayoutParams(statusMargin);
                            });
                        }
                    }
                }
                if (this.refreshData) {
                    ArrayMap coreCache = CacheHolder.cache;
                    IUserCore core = (IUserCore) ServiceLocator.get(IUserCore.class);
                    UserConfigure loginUserConfig;
                    boolean advSwitch = core != null && (loginUserConfig = core.getLoginUserConfig()) != null
                            && loginUserConfig.getAdvSwitch();
                    this.setGoddessMatchEnabled(advSwitch);
                    this.updateAdvPrice(info.getAdvPrice());
                    boolean freeShown = false;
                    // A positive free count wins: the count is shown and the diamond view reads
                    // the localized "free" label with no icon. Otherwise the count is hidden and
                    // the diamond price is shown only if it is above 0.
                    Number free = info.getFreeCount() > 0 ? info.getFreeCount() : null;
                    if (free != null) {
                        int freeCount = free.intValue();
                        getBinding().freeCountView.setVisibility(View.VISIBLE);
                        getBinding().freeCountView.setText(String.valueOf(freeCount));
                        getBinding().diamondView.setVisibility(View.VISIBLE);
                        getBinding().diamondView.setText(getContext().getString(R.string.free));
                        getBinding().diamondView.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                        freeShown = true;
                    }
                    if (!freeShown) {
                        getBinding().freeCountView.setVisibility(View.GONE);
                        VisibilityUtils.setVisible(getBinding().diamondView, info.getDiamond() > 0);
                        getBinding().diamondView.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                        TextView diamondView = getBinding().diamondView;
                        Number diamond = info.getDiamond();
                        String priceFormat = getContext().getString(R.string.chat_price);
                        // The text still goes in when the diamond view is hidden, so it is ready
                        // if the view is shown again.
                        diamondView.setText(this.buildPriceText(priceFormat, diamond));
                    }
                    this.getBinding().randomMatchView.setText(this.getContext().getString(R.string.random_match));
                    // Cleared last, so if anything above throws, the catch below logs it and
                    // refreshData stays true, letting the next call try again.
                    this.refreshData = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * The price's string form is followed by U+FFFC, the object replacement character, and then
     * the suffix, for example 50 + U+FFFC + "/match". The first U+FFFC, which sits right after the
     * number, is then covered by a diamond image span. If the drawable cannot be loaded, the plain
     * text with the marker is returned.
     */
    public final SpannableStringBuilder buildPriceText(String suffix, Number price) {
        String text = price + "\ufffc" + suffix;
        SpannableStringBuilder spannable = new SpannableStringBuilder((CharSequence) text);
        Drawable drawable = ColorUtils.getDrawable(getContext(), R.drawable.icon_zuanshi);
        if (drawable != null) {
            // mutate() keeps changes to this drawable from spreading to other users of the same
            // resource.
            drawable = drawable.mutate();
            if (drawable != null) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                Integer positiveWidth = intrinsicWidth > 0 ? intrinsicWidth : null;
                // The icon is square, sized to its intrinsic width, or 20dp when that width is not
                // positive.
                int width = positiveWidth != null ? positiveWidth : DensityUtils.dp2px(20);
                drawable.setBounds(0, 0, width, width);
                int index = StringsKt.indexOf((CharSequence) spannable, "\ufffc", 0, false);
                if (index >= 0) {
                    // The span covers just the marker
                    // character.
                    spannable.setSpan(new DiamondImageSpan(drawable, 2), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannable;
    }

    public final void hide(@Nullable View rootView) {
        // An already-hidden card keeps its state and leaves the status margins alone.
        if (getVisibility() == View.GONE) return;

        if (rootView != null) {
            View statusLayout = rootView.findViewById(R.id.status_layout);
            if (statusLayout != null) {
                ViewGroup.LayoutParams layoutParams = statusLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams margin = null;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    margin = (ViewGroup.MarginLayoutParams) layoutParams;
                }
                if (margin != null) {
                    // Restores the status views' spacing: no bottom offset for the card and an 8dp
                    // top margin. The params object is changed in place.
                    margin.bottomMargin = 0;
                    margin.topMargin = DensityUtils.dp2px(8);
                }
            }
        }

        // Clearing this makes the next updateMatchInfo skip its refresh until setRefreshData(true)
        // is called again.
        this.refreshData = false;
        this.setVisibility(View.GONE);
    }

    public final void setGoddessMatchEnabled(boolean enabled) {
        if (enabled) {
            getBinding().advLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().advLayout.setVisibility(View.GONE);
        }
    }

    public final void setRefreshData(boolean refreshData) {
        this.refreshData = refreshData;
    }

    public StartMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public StartMatchView(@NonNull Context context) {
        this(context, null, 6);
    }

}
