/*
 * Click handler that toggles barrage mode on the input view. Turning it on swaps in the open icon
 * and the paid-send hint, then requests the free barrage count from the room service with the
 * model's default parameters. Turning it off hides the barrage layout and restores the closed icon
 * and the plain message hint.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.FreeBarragesBean;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.Map;

public final class BarrageToggleClickListener implements View.OnClickListener {
    public final InputMsgView view;

    public BarrageToggleClickListener(InputMsgView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        InputMsgView inputMsgView = this.view;
        // The flag flips first, so the branch below acts on the new state.
        inputMsgView.inputEnabled = !inputMsgView.inputEnabled;
        if (inputMsgView.inputEnabled) {
            inputMsgView.barrageIcon.setImageResource(R.mipmap.icon_barrage_open);
            inputMsgView.inputEdit.setHint(inputMsgView.getContext().getResources().getString(R.string.live_room_send_barrage_cost));
            BaseMvpModel baseMvpModel = inputMsgView.inputState;
            // The free barrage count answers the view; a failure is only shown.
            OnRetrofitCallback<FreeBarragesBean> callback = new OnRetrofitCallback<FreeBarragesBean>() {
                @Override
                public void onSuccess(FreeBarragesBean response, String message) {
                    if (response != null) {
                        // A null response leaves the shown free count unchanged.
                        inputMsgView.setFreeBarrages(response.getBarrageNum());
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtils.showToast(1, message);
                }
            };
            // getClass() makes a null model fail with NullPointerException here, before any
            // request is built.
            baseMvpModel.getClass();
            Map<String, String> mapParams = baseMvpModel.getDefaultParams();
            RoomApi roomApi = RoomApiClient.getRoomService();
            mapParams.getClass();
            roomApi.getFreeBarrage(mapParams)
                    .enqueue(callback);
            return;
        }
        inputMsgView.barrageLayout.setVisibility(View.GONE);
        inputMsgView.barrageIcon.setImageResource(R.mipmap.icon_barrage_close);
        inputMsgView.inputEdit.setHint(inputMsgView.getContext().getResources().getString(R.string.input_send_msg_content));
    }
}
