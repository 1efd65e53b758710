/*
 * Shows one top-guard gift offer from a Top1DTO as a popup sized to the screen width. onCreate
 * fills the title, gift image and price and hands each button a GuardDialogAction. sendTopGift
 * sends the gift to the current room, runs the callback on status 200 and then dismisses. The
 * binding and view model are built lazily on first access.
 */
package unnamed;

import android.content.Context;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo;
import com.caltevio.mobile.room.viewmodel.GuardViewModel;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class GuardBecomeTopDialog extends BasePopupDialog {
    public final GuardInfo.Top1DTO top1Info;
    public final Function0 callback;
    public final kotlin.Lazy binding$delegate;
    public final kotlin.Lazy viewModel$delegate;

    public GuardBecomeTopDialog(Context context, GuardInfo.Top1DTO top1Info, Function0 function0) {
        super(context);
        this.top1Info = top1Info;
        this.callback = function0;
        // The binding is created on the first getBinding call, through a GuardDialogAction given
        // the argument 2.
        this.binding$delegate = kotlin.LazyKt.lazy(new GuardDialogAction(this, 2));
        // NONE mode takes no lock, so the view model must first be read from a single thread.
        this.viewModel$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, GuardViewModel::new);
    }

    /**
     * Sends count units of the offered gift to the room whose uid is read at call time; the result
     * lambda invokes callback only on status 200 but dismisses the dialog on every result.
     */
    public static final Unit sendTopGift(GuardBecomeTopDialog dialog) {
        // Forces the lazy view model to be created before the gift request
        dialog.getViewModel();
        GuardInfo.Top1DTO top1Info = dialog.top1Info;
        long roomUid = AvRoomDataManager.get().getRoomUid();
        int count = top1Info.getCount();
        Function1<Integer, Unit> onResult = status -> {
            if (status.intValue() == 200) {
                dialog.callback.invoke();
            }
            dialog.dismiss();
            return Unit.INSTANCE;
        };
        new GiftModel(0).sendGift(top1Info.getGiftId(), roomUid, count, System.currentTimeMillis(), 0L, new CallbackWrapper(onResult));
        return Unit.INSTANCE;
    }

    private final GuardDialogBinding getBinding() {
        return (GuardDialogBinding) this.binding$delegate.getValue();
    }

    private final GuardViewModel getViewModel() {
        return (GuardViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_guard_become_top;
    }

    @Override
    public int getMaxWidth() {
        return ScreenMetricsUtil.getScreenWidth(getContext());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        GuardDialogBinding binding = getBinding();
        binding.titleText.setText(ViewUtils.getString(R.string.top_1, new Object[]{String.valueOf(this.top1Info.getTop())}));
        GlideImageLoader.loadImage(binding.giftImage, this.top1Info.getGiftPic());
        // Gold price, then "x", then count: a price of 100 and a count of 3 show as 100x3.
        binding.priceText.setText(this.top1Info.getGiftGoldPrice() + "x" + this.top1Info.getCount());
        ViewUtils.setOnClick(binding.primaryButton, new GuardDialogAction(this, 0));
        ViewUtils.setOnClick(binding.secondaryButton, new GuardDialogAction(this, 1));
    }
}
