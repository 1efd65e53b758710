/*
 * Routes a compound button's checked change to one of three handlers, chosen by the kind passed at
 * construction, with target cast to the type that handler needs. Kind 0 posts the couple-space
 * hidden flag, kind 1 hands off to the bottom nav bar's gift switch, and any other kind updates
 * whether the current room's mic can be connected.
 */
package unnamed;

import android.widget.CompoundButton;

import com.netease.nim.uikit.custom.CustomBottomNavBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.dialog.CoupleListDialog;
import com.caltevio.mobile.ui.me.user.viewmodel.CpSpaceViewModel$cpHiddenSwitch$1;
import com.caltevio.mobile.ui.widget.dialog.MicroApplyListDialog;
import com.pelridor.erban.libcommon.base.AbstractMvpDialogFragment;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Map;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0, 1, or any other value for the mic-apply branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so a target that doesn't match kind throws
     * ClassCastException.
     */
    public final Object target;

    public CheckedChangeListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                CpSpaceViewModel viewModel = ((CoupleListDialog) obj).getViewModel();
                BaseMvpModel repo = viewModel.repo;
                // The checked state becomes 1 or 0, so true gives hidden=1, and the callback is
                // built with the same value.
                CpSpaceViewModel$cpHiddenSwitch$1 callBack = new CpSpaceViewModel$cpHiddenSwitch$1(viewModel, z ? 1 : 0);
                Map<String, String> hiddenParams = repo.getDefaultParams();
                hiddenParams.put("hidden", String.valueOf(z ? 1 : 0));
                repo.postRequest(UriProvider.cpHiddenSwitch(), hiddenParams, callBack);
                return;
            case 1:
                CustomBottomNavBar.onGiftSwitchChanged((CustomBottomNavBar) obj, compoundButton, z);
                return;
            default:
                AbstractMvpDialogFragment fragment = (MicroApplyListDialog) obj;
                MicroApplyListDialogCompanion companion = MicroApplyListDialog.Companion;
                MicroApplyPresenter presenter = (MicroApplyPresenter) fragment.presenterDelegate.getPresenter();
                BaseMvpModel model = presenter.model;
                MicroApplyCallback callback = new MicroApplyCallback(presenter, 3);
                // Without a current room nothing is sent; the callback instead gets failure code
                // -1 with the localized return_data_error text.
                if (RoomApiClient.currentRoomInfo() != null) {
                    Map<String, String> defaultParams = model.getDefaultParams();
                    defaultParams.put("isCanConnectMic", String.valueOf(z ? 1 : 0));
                    // roomType is always sent as the constant 6, whatever room is current.
                    defaultParams.put("roomType", String.valueOf(6));
                    RoomApiClient.api().updateRoomSetting(defaultParams).subscribe(callback);
                } else {
                    String string = BasicConfig.INSTANCE.getAppContext().getResources()
                            .getString(R.string.return_data_error);
                    callback.onFail(-1, string);
                }
                return;
        }
    }
}
