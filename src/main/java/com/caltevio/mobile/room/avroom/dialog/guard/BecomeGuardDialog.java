/*
 * Shows a two-option purchase dialog for becoming a guard. onCreate wires both option views and
 * asks the view model to load guard info, while collect starts a coroutine in the lifecycle scope
 * of the context, if there is one. setData and setDataOther each render one price option as a
 * title line followed by a diamond icon and a price. The click helpers pass the multiple of option
 * 0 or option 1, plus the sale scene code, to buyGuard. The binding and the view model are both
 * lazy, so neither is built until it is first read.
 */
package com.caltevio.mobile.room.avroom.dialog.guard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.bean.GuardListInfo;
import com.caltevio.mobile.room.viewmodel.GuardViewModel;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.text.StringsKt;

import unnamed.BasePopupDialog;
import unnamed.LifecycleBoundScope;
import unnamed.DensityUtils;
import unnamed.FansRankLambda;
import unnamed.GuardBecomeBinding;
import unnamed.GuardDialogLambda;
import kotlin.Lazy;
import unnamed.LazyFactory;
import unnamed.ResourceUtils;
import unnamed.ScreenMetricsUtil;
import unnamed.ViewUtils;

public final class BecomeGuardDialog extends BasePopupDialog {
    public final Lazy binding;
    public final FansRankLambda callback;
    /**
     * Read by both click helpers; while it is null a click sends no purchase.
     */
    public GuardListInfo guardInfo;
    /**
     * Created on the first getViewModel call with LazyThreadSafetyMode.NONE, which adds no locking
     * around that first creation.
     */
    public final Lazy viewModel;

    public BecomeGuardDialog(Context context, FansRankLambda callback) {
        super(context);
        this.callback = callback;
        this.binding = kotlin.a.b(new GuardDialogLambda(this, 0));
        this.viewModel = kotlin.a.a(LazyThreadSafetyMode.NONE, new LazyFactory(19));
    }

    public static final GuardBecomeBinding access$getBinding(BecomeGuardDialog dialog) {
        return dialog.getBinding();
    }

    public static final GuardViewModel access$getViewModel(BecomeGuardDialog dialog) {
        return dialog.getViewModel();
    }

    public static final void access$setData(BecomeGuardDialog dialog, GuardListInfo.MultiplesDTO multiplesDTO) {
        dialog.setData(multiplesDTO);
    }

    public static final void access$setDataOther(BecomeGuardDialog dialog, GuardListInfo.MultiplesDTO multiplesDTO) {
        dialog.setDataOther(multiplesDTO);
    }

    /**
     * Buys with the first entry of getMultiples, so that list must hold at least one item; the
     * second helper reads entry 1 and needs two. The multiple and the scene code are both turned
     * into strings before the call.
     */
    public static final Unit onFirstOptionClick(BecomeGuardDialog dialog) {
        GuardListInfo guardListInfo = dialog.guardInfo;
        if (guardListInfo != null) {
            dialog.getViewModel().buyGuard(String.valueOf(guardListInfo.getMultiples().get(0).getMultiple()), String.valueOf(guardListInfo.getSale().getSceneCode()), new GuardDialogLambda(dialog, 4));
        }
        return Unit.INSTANCE;
    }

    public static final Unit onSecondOptionClick(BecomeGuardDialog dialog) {
        GuardListInfo guardListInfo = dialog.guardInfo;
        if (guardListInfo != null) {
            dialog.getViewModel().buyGuard(String.valueOf(guardListInfo.getMultiples().get(1).getMultiple()), String.valueOf(guardListInfo.getSale().getSceneCode()), new GuardDialogLambda(dialog, 3));
        }
        return Unit.INSTANCE;
    }

    private final GuardBecomeBinding getBinding() {
        return (GuardBecomeBinding) this.binding.getValue();
    }

    private final GuardViewModel getViewModel() {
        return (GuardViewModel) this.viewModel.getValue();
    }

    private final void setData(GuardListInfo.MultiplesDTO multiplesDTO) {
        // Example: with multiple 3 and price 120, the text reads the formatted title, a line
        // break, the icon in place of the placeholder word, then 120.
        String title = getContext().getString(R.string.guard_serven_day, String.valueOf(multiplesDTO.getMultiple()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) title).append((CharSequence) "\n").append((CharSequence) "holder");
        int start = StringsKt.z(spannableStringBuilder, "holder", 0, false, 6);
        // The span covers the six characters of "holder", so exactly that word is swapped for the
        // icon.
        int end = start + 6;
        // the "holder" placeholder is replaced by the diamond icon
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_zuanshi);
        // ImageSpan draws the drawable at its bounds, so this fixes the icon at a 16 dp square.
        drawable.setBounds(0, 0, DensityUtils.dpToPxInt(16), DensityUtils.dpToPxInt(16));
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the price appended next does not join the icon span.
        spannableStringBuilder.setSpan(new ImageSpan(drawable), start, end, 33);
        spannableStringBuilder.append((CharSequence) String.valueOf(multiplesDTO.getPrice()));
        getBinding().firstOption.setText(spannableStringBuilder);
    }

    /**
     * Same layout as setData; the only difference is that the result goes to secondOption.
     */
    private final void setDataOther(GuardListInfo.MultiplesDTO multiplesDTO) {
        String title = getContext().getString(R.string.guard_serven_day, String.valueOf(multiplesDTO.getMultiple()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) title).append((CharSequence) "\n").append((CharSequence) "holder");
        int start = StringsKt.z(spannableStringBuilder, "holder", 0, false, 6);
        int end = start + 6;
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_zuanshi);
        drawable.setBounds(0, 0, DensityUtils.dpToPxInt(16), DensityUtils.dpToPxInt(16));
        spannableStringBuilder.setSpan(new ImageSpan(drawable), start, end, 33);
        spannableStringBuilder.append((CharSequence) String.valueOf(multiplesDTO.getPrice()));
        getBinding().secondOption.setText(spannableStringBuilder);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_guard_become;
    }

    @Override
    public final void collect() {
        LifecycleBoundScope scope = ScreenMetricsUtil.getLifecycleScope(getContext());
        // Without a lifecycle scope no coroutine is started here.
        if (scope != null) {
            kotlinx.coroutines.b.k(scope, null, null, new BecomeGuardDialog$collect$1(this, null), 3);
        }
    }

    @Override
    public final void onCreate() {
        // The base dialog is set up before the binding is first read below.
        super.onCreate();
        GuardBecomeBinding binding = getBinding();
        ViewUtils.setOnClick(binding.firstOption, new GuardDialogLambda(this, 1));
        ViewUtils.setOnClick(binding.secondOption, new GuardDialogLambda(this, 2));
        // The load is requested only after both click handlers are in place.
        getViewModel().loadGuardInfo();
    }
}
