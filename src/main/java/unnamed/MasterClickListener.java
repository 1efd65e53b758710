/*
 * Click handler that asks the server to clear the current room's wait-up-mic queue. It disables
 * the button, empties the dialog's list at once, and posts the request through the presenter's
 * model. It re-enables the button 500 ms later. The request's callback reports to the presenter's
 * current view, so afterwards the list is either reloaded as empty or an error message is shown.
 */
package unnamed;

import android.view.View;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.room.avroom.dialog.mic.MasterWaitUpMicListDialog;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.Map;

public final class MasterClickListener implements View.OnClickListener {
    public final  DrawableTextView button;
    public final  MasterWaitUpMicListDialog dialog;
    public MasterClickListener(DrawableTextView button, MasterWaitUpMicListDialog dialog) {
        this.button = button;
        this.dialog = dialog;
    }

    public void onClick(View it) {
        // Disabling first blocks repeated taps. Only the delayed runnable below turns the button
        // back on, whatever happens to the request.
        button.setEnabled(false);
        // The list is emptied before the server replies. A failed request therefore leaves it
        // empty, with only the error shown.
        dialog.adapter.setNewData(null);
        WaitUpMicPresenter audioApplyUpMicListPresenter = (WaitUpMicPresenter)this.dialog.getMvpPresenter();
        if (audioApplyUpMicListPresenter != null) {
            BaseMvpModel model = audioApplyUpMicListPresenter.getModel();
            if (model != null) {
                // Cleared: the dialog shows an empty queue of 0; a failure shows the server's message.
                final WaitUpMicPresenter presenter = audioApplyUpMicListPresenter;
                // The view is looked up when the callback fires, so a view that has gone by then
                // is skipped.
                HttpRequestCallBack<Object> callback = new HttpRequestCallBack<Object>() {
                    @Override
                    public void onSuccess(String message, Object response) {
                        WaitUpMicView view = presenter.getMvpView();
                        if (view != null) {
                            view.onApplyListLoaded(0, new java.util.ArrayList<>(), false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        WaitUpMicView view = presenter.getMvpView();
                        if (view != null) {
                            view.showError(msg);
                        }
                    }
                };
                // With no current room, no request is sent, yet the button is still re-enabled
                // below.
                RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (currentRoomInfo != null) {
                    Map<String, String> defaultParams = model.getDefaultParams();
                    defaultParams.put("roomId", String.valueOf(currentRoomInfo.getRoomId()));
                    model.postRequest(UriProvider.multiVideoClearUpMic(), defaultParams, callback);
                }
            }
        }

        // Posted on the button's own queue after 500 ms, whether or not the presenter, model and
        // room were available.
        button.postDelayed((Runnable)(new Runnable() {
            public void run() {
                button.setEnabled(true);
            }
        }), 500L);
    }
}
