/*
 * Shows a random-match prompt: a looping cover-flow of avatars that scrolls by itself, a match
 * button whose text shows either a free label or the diamond price with an icon, a localized hint
 * and a free-match count. The handler posts the scroll step one second after onCreate and the step
 * reposts itself every 100 ms until onDismiss removes it. Tapping match checks the cached user's
 * diamonds and the free count, then either dismisses and calls the listener or opens the recharge
 * dialog.
 */
package unnamed;

import com.pelridor.xchat_core.ext.res.SpannableStringExtKtKt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualerix.androidx.international.utils.LocaleUtils;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel;
import com.caltevio.mobile.ui.widget.MyRecyclerCoverFlow;
import com.pelridor.xchat_core.home.MatchCallInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class MatchCallDialog extends BasePopupDialog {

    public static final int DEFAULT_INDEX;
    public final MatchCallInfo matchCallInfo;
    public final Function0<Unit> matchListener;
    public final Runnable dismissRunnable;
    /**
     * Ten drawable ids for the cover-flow; onCreate hands this list to the adapter.
     */
    public final List avatarResIds;
    /**
     * Pixels scrolled on each step of the auto-scroll runnable.
     */
    public final int maxItems;
    /**
     * Always true, so the auto-scroll runnable keeps reposting itself until onDismiss removes it.
     */
    public final boolean freeEnabled;
    /**
     * Bound to the main looper, so every scroll step runs on the UI thread.
     */
    public final Handler handler;
    /**
     * Lazy so the views are looked up only on first use, after the layout exists.
     */
    public final Lazy<MatchCallBinding> bindingLazy;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_match_call;
    }

    @Override
    public int getMaxWidth() {
        // Caps the dialog at 86% of the screen width: a 1080-pixel screen gives 928.
        return (int) (((float) ScreenMetricsUtil.screenWidth(this.getContext())) * 0.86F);
    }

    /**
     * Shows the prompt; onMatch runs when the user taps match.
     */
    public static MatchCallDialog show(Context context, MatchCallInfo matchCallInfo, Function0<Unit> onMatch) {
        MatchCallDialog dialog = new MatchCallDialog(context, matchCallInfo, onMatch);
        dialog.show();
        return dialog;
    }

    public MatchCallDialog(Context context, MatchCallInfo matchCallInfo, Function0<Unit> matchListener) {
        super(context);
        this.maxItems = 20;
        this.freeEnabled = true;
        // Both calls throw a NullPointerException at once if the context or the match info is
        // null.
        context.getClass();
        matchCallInfo.getClass();
        this.matchCallInfo = matchCallInfo;
        this.matchListener = matchListener;
        // The binding is found through root_layout on first access, so it must not be read before
        // the dialog's layout is inflated; onCreate is the first reader.
        Function0<MatchCallBinding> bindingInitializer = () -> MatchCallBinding.bind(findViewById(R.id.root_layout));
        this.bindingLazy = LazyKt.lazy(bindingInitializer);
        this.handler = new Handler(Looper.getMainLooper());
        // Scrolls the cover-flow by maxItems pixels and reposts itself every 100 ms: with maxItems
        // 20 that is about 200 pixels a second.
        this.dismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (freeEnabled) {
                    bindingOf(MatchCallDialog.this).recyclerView.smoothScrollBy(maxItems, 0);
                    handler.postDelayed(this, 100L);
                }
            }
        };
        List avatars = CollectionsKt.listOf(new Integer[]{
            R.drawable.match_avatar_1, R.drawable.match_avatar_2, R.drawable.match_avatar_3,
            R.drawable.match_avatar_4, R.drawable.match_avatar_5, R.drawable.match_avatar_6,
            R.drawable.match_avatar_7, R.drawable.match_avatar_8, R.drawable.match_avatar_9,
            R.drawable.match_avatar_10});
        this.avatarResIds = avatars;
    }

    /**
     * The match button: enters when the user has enough diamonds or still has free matches left; otherwise the
     * recharge dialog is shown for the needed amount.
     */
    private Unit onMatchClick() {
        MatchCallInfo info = this.matchCallInfo;
        int diamondNum = info.getDiamond();
        UserInfo loginUser = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
        // Example: a cost of 30 with a balance of 20 but 1 free match passes; a cost of 30 with a
        // balance of 20 and no free match goes straight to recharge.
        if (loginUser != null && loginUser.getTotalDiamondNum() >= diamondNum || info.getFreeCount() > 0) {
            UserInfo cacheUser = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
            boolean enoughDiamond = cacheUser != null && cacheUser.getTotalDiamondNum() >= info.getDiamond();
            if (!enoughDiamond && info.getFreeCount() <= 0) {
                DialogUtil.showRechargeDialog(getContext(), info.getDiamond(), null, 2, 0L, 108);
            } else {
                FirebaseStatisticManager.onFirebaseEvent("match_call_match");
                // Dismissed before the listener runs, so the prompt is closed when the match
                // begins.
                dismiss();
                matchListener.invoke();
            }
        } else {
            DialogUtil.showRechargeDialog(getContext(), info.getDiamond(), null, 2, 0L, 108);
        }
        return Unit.INSTANCE;
    }

    private final MatchCallBinding getBinding() {
        // The first call binds the views; later calls return that same binding.
        return this.bindingLazy.getValue();
    }

    /**
     * Static accessor that the anonymous scroll runnable uses to reach the lazy binding.
     */
    public static final MatchCallBinding bindingOf(MatchCallDialog dialog) {
        MatchCallBinding binding = dialog.getBinding();
        return binding;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyRecyclerCoverFlow recyclerView = this.getBinding().recyclerView;
        AvatarCoverAdapter avatarCoverAdapter = new AvatarCoverAdapter(this.avatarResIds);
        recyclerView.setLoop();
        recyclerView.setAdapter(avatarCoverAdapter);
        // The first scroll step waits one second after creation; the steps after it follow every
        // 100 ms.
        this.handler.postDelayed(this.dismissRunnable, 1000L);
        ViewUtils.setClickListener(this.getBinding().matchButton, this::onMatchClick);
        MatchCallBinding binding = this.getBinding();
        MatchCallInfo matchInfo = this.matchCallInfo;
        int diamond = matchInfo.getDiamond();
        // This local shadows the field: here it means the user has at least one free match.
        boolean freeEnabled = matchInfo.getFreeCount() > 0;
        SpannableStringBuilder spanText = new SpannableStringBuilder(ViewUtils.getString(R.string.random_match));
        spanText.append("\n");
        String freeText = ViewUtils.getString(R.string.free);
        Object obj = null;
        // Comparing the boxed value to Boolean.FALSE works because autoboxing false yields that
        // same cached instance, so obj is set only when free matches remain.
        if (Boolean.FALSE != freeEnabled) {
            obj = freeEnabled;
        }
        Unit freeShown = null;
        if (obj != null) {
            spanText.append(freeText);
            String spanTextStr = spanText.toString();
            spanTextStr.getClass();
            // Shrinks the appended free label to 80% of the font size and leaves the random-match
            // title at full size.
            SpannableStringBuilder highlightedText = SpannableStringExtKtKt.spanStringFontSize(spanTextStr, freeText, 0.8F);
            binding.matchButton.setText(highlightedText);
            freeShown = Unit.INSTANCE;
        }
        // The price branch runs only when the free branch above did not set the button text.
        if (freeShown == null) {
            // The literal "holder" keeps six characters in place for the diamond icon span below;
            // for a cost of 50 the line shows 50, then the icon, then the price_min text.
            String priceSuffix = diamond + "holder" + ViewUtils.getString(R.string.price_min);
            spanText.append(priceSuffix);
            String spanTextStr = spanText.toString();
            spanTextStr.getClass();
            SpannableStringBuilder priceHighlight = SpannableStringExtKtKt.spanStringFontSize(spanTextStr, priceSuffix, 0.8F);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_zuanshi);
            if (drawable != null) {
                // Sizes the icon to 16 dp by 16 dp before it is wrapped in the span.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
                DiamondImageSpan span = new DiamondImageSpan(drawable, 2);
                // Finds the first "holder" in the text; the span covers its six characters.
                int holderIndex = StringsKt.indexOf(priceHighlight, "holder", 0, false);
                priceHighlight.setSpan(span, holderIndex, holderIndex + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            binding.matchButton.setText(priceHighlight);
        }
        // Holds the language code at first, then is reused below for the chosen message text.
        String locale = LocaleUtils.getLanguageCode();
        GuildMatchHelper matchHelper = GuildMatchHelper.getInstance();
        int msgId = matchInfo.getMsgId();
        HomeCommonViewModel viewModel = matchHelper.getViewModel();
        // Reports an event for this message id each time the prompt is created.
        viewModel.reportEvent(msgId, "引导匹配文案");
        if (matchInfo.getMsg() != null) {
            // Picks the message variant that matches the app language; codes not listed fall back
            // to English, like en.
            switch (locale)
            {
            case "vi":
                locale = matchInfo.getMsg().getVi();
                break;
            case "th":
                locale = matchInfo.getMsg().getTh();
                break;
            case "cn":
                locale = matchInfo.getMsg().getCn();
                break;
            case "hk":
                locale = matchInfo.getMsg().getHk();
                break;
            case "tw":
                locale = matchInfo.getMsg().getTw();
                break;
            case "in":
                locale = matchInfo.getMsg().getIn();
                break;
            case "tr":
                locale = matchInfo.getMsg().getTr();
                break;
            case "pt":
                locale = matchInfo.getMsg().getPt();
                break;
            case "es":
                locale = matchInfo.getMsg().getEs();
                break;
            case "ar":
                locale = matchInfo.getMsg().getAr();
                break;
            case "en":
                locale = matchInfo.getMsg().getEn();
                break;
            default:
                locale = matchInfo.getMsg().getEn();
            }
            binding.hintText.setText(locale);
        }
        // The count is always written, but the view is made visible only when free matches remain.
        binding.couponText.setText(String.valueOf(matchInfo.getFreeCount()));
        if (freeEnabled) {
            binding.couponText.setVisibility(View.VISIBLE);
        }
        FirebaseStatisticManager.onFirebaseEvent("match_call_show");
    }

    @Override
    public void onDismiss() {
        // Removing the pending step stops the self-reposting scroll, so it no longer runs after
        // the dialog closes.
        this.handler.removeCallbacks(this.dismissRunnable);
        super.onDismiss();
    }
}
