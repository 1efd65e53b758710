/*
 * A bottom sheet offering to apply for a mic link with video or audio, with the current connect
 * count shown from the status_info argument. Each button posts an apply request for the current
 * room through RoomApiClient. Success closes the dialog. Failure shows the server's message as a
 * toast and leaves the dialog open.
 */
package com.caltevio.mobile.room.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;

import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.Map;

import unnamed.RoomApiClient;
import unnamed.ToastUtils;
import unnamed.SlaveRoomCallback;

public class LianMicroApplyDialog extends BaseDialogFragment {

    public SlaveRoomCallback callback;
    public LianMicroStatusInfo statusInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getArguments();
        if (extra != null) {
            // statusInfo stays null when there are no arguments. onCreateView reads it without a
            // check, so callers must pass status_info.
            statusInfo = (LianMicroStatusInfo) extra.getSerializable("status_info");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated against the window's content view only to get layout params, and
        // nothing is attached. The window is then made full width and content height, pinned to
        // the bottom, with a transparent background.
        Window window = getDialog().getWindow();
        ViewGroup root = window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_lian_micro_apply, root, false);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);

        // Type 0 is video and type 1 is audio, matching the button ids.
        view.findViewById(R.id.btn_room_lian_micro_video).setOnClickListener(v -> applyConnectMic(0));
        view.findViewById(R.id.btn_room_lian_micro_audio).setOnClickListener(v -> applyConnectMic(1));

        TextView micNumView = view.findViewById(R.id.tv_room_lian_micro_online_num);
        micNumView.setText(getString(R.string.current_apply_count, statusInfo.getConnectNum()));

        return view;
    }

    /**
     * Applies to link with the host, with video (type 0, as the multi-video rooms apply) or voice
     * (1); the dialog closes once the apply is in, a refusal is told.
     */
    private void applyConnectMic(int type) {
        RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
        // With no current room the tap does nothing and the dialog stays open.
        if (roomInfo == null) {
            return;
        }
        // Builds on the default request params and adds two string values. For example, roomId
        // 1234 with the video button gives roomId "1234" and type "0".
        Map<String, String> params = new BaseMvpModel().getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("type", String.valueOf(type));
        RoomApiClient.getRoomService().applyConnectMic(params).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object response, String message) {
                // dismissAllowingStateLoss lets the dialog close even when the response arrives
                // after state has been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(int code, String message) {
                // The dialog stays open so the user can retry or choose the other type.
                ToastUtils.showToast(0, message);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        callback = null;
        super.onDestroyView();
    }

}
