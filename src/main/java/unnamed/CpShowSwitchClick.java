/*
 * Click handler that asks the server to switch the CP show setting. It first moves the activity's
 * view model to its loading state. It then sends a request through getRequest to the switch-show
 * endpoint with the model's default parameters, and gives the reply to a callback bound to that
 * same view model.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity;
import com.caltevio.mobile.ui.me.user.viewmodel.CpSpaceViewModel$switchShow$1;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.Map;

public final class CpShowSwitchClick implements View.OnClickListener {
    public final CpSpaceActivity activity;

    public CpShowSwitchClick(CpSpaceActivity cpSpaceActivity) {
        this.activity = cpSpaceActivity;
    }

    @Override
    public final void onClick(View view) {
        int flags = CpSpaceActivity.flags;
        CpViewModel viewModel = this.activity.getViewModel();
        // Loading is set before the request is sent, so the screen already shows it whenever the
        // callback later replaces the state.
        viewModel.uiState.update(viewModel.currentState().showLoading());
        BaseMvpModel model = viewModel.model;
        CpSpaceViewModel$switchShow$1 callback = new CpSpaceViewModel$switchShow$1(viewModel);
        Map<String, String> defaultParams = model.getDefaultParams();
        model.getRequest(UriProvider.switchCpShow(), defaultParams, callback);
    }
}
