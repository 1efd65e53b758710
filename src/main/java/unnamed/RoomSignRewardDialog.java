/*
 * Popup dialog that shows a room-level sign reward item: its image, its name and its room-coin
 * price. Its confirm button dismisses the dialog and then runs an optional callback.
 * showExchangeResult creates the dialog, sets the item and theme, and shows it. initView binds the
 * layout and fills the views from itemInfo. collect wires the confirm click only when mBind is
 * already set, so it depends on initView having run first.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class RoomSignRewardDialog extends BasePopupDialog {
    public static final int STABLE = 0;

    public ExchangeRemindBinding mBind;

    public Function0 callback;

    public RoomLevelSignRewardItemInfo itemInfo;

    public RoomSignRewardDialog(Context context) {
        super(context);
    }

    /**
     * Shows what an exchange gave (the room level's reward item), in the dark theme when the UI is
     * in night mode.
     */
    public static void showExchangeResult(Context context, RoomLevelSignRewardItemInfo itemInfo) {
        RoomSignRewardDialog dialog = new RoomSignRewardDialog(context);
        dialog.itemInfo = itemInfo;
        PopupInfo popupInfo = new PopupInfo();
        // Masking uiMode with 48 keeps the night-mode bits (UI_MODE_NIGHT_MASK), and 32 is
        // UI_MODE_NIGHT_YES, so any other setting gets the light theme.
        popupInfo.isDarkTheme = (context.getResources().getConfiguration().uiMode & 48) == 32;
        dialog.popupInfo = popupInfo;
        dialog.show();
    }

    @Override // unnamed.BasePopupDialog
    public final void collect() {
        ExchangeRemindBinding exchangeRemindBinding = this.mBind;
        if (exchangeRemindBinding != null) {
            // The confirm button closes the dialog, then tells the callback, when there is one.
            ViewUtils.setOnClick(exchangeRemindBinding.tvConfirm, () -> {
                dismiss();
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override // unnamed.BasePopupDialog
    public int getImplLayoutId() {
        // Layout whose views ExchangeRemindBinding expects when initView binds popupImplView.
        return R.layout.dialog_exchange_remind;
    }

    @Nullable
    public final ExchangeRemindBinding getMBind() {
        return this.mBind;
    }

    @Override // unnamed.BasePopupDialog
    public final void initView() {
        // itemInfo is used without a null check, so it must be set before initView runs, as
        // showExchangeResult does before show.
        RoomLevelSignRewardItemInfo roomLevelSignRewardItemInfo = this.itemInfo;
        // Each later step checks mBind again before touching its view.
        this.mBind = ExchangeRemindBinding.bind(popupImplView);
        ExchangeRemindBinding exchangeRemindBinding = this.mBind;
        if (exchangeRemindBinding != null) {
            GlideImageLoader.loadImageWithCurrentDrawable(exchangeRemindBinding.ivReward, roomLevelSignRewardItemInfo.getImage());
        }
        ExchangeRemindBinding exchangeRemindBinding2 = this.mBind;
        // coins stays 0 when the item has no room coin, so the price shows "0".
        int coins = 0;
        if (exchangeRemindBinding2 != null) {
            TextView textView = exchangeRemindBinding2.tvRewardName;
            String name = roomLevelSignRewardItemInfo.getName();
            // A missing name shows as empty text rather than "null".
            if (name == null) {
                name = "";
            }
            textView.setText(name);
        }
        ExchangeRemindBinding exchangeRemindBinding3 = this.mBind;
        if (exchangeRemindBinding3 != null) {
            TextView textView2 = exchangeRemindBinding3.tvRewardPrice;
            Integer roomCoin = roomLevelSignRewardItemInfo.getRoomCoin();
            if (roomCoin != null) {
                coins = roomCoin.intValue();
            }
            textView2.setText(String.valueOf(coins));
        }
    }

    public final void setMBind(ExchangeRemindBinding exchangeRemindBinding) {
        this.mBind = exchangeRemindBinding;
    }
}
