/*
 * A bottom sheet shown while a mic link apply is pending. It shows the logged-in user's avatar and
 * a line naming the applied type from the status_info argument. Its cancel button posts
 * cancelConnectMic for the current room and closes the dialog on success. A failure shows the
 * server's message and keeps the dialog open. With no current room the dialog just closes.
 */
package com.caltevio.mobile.room.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.room.bean.LianMicroStatusInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import unnamed.AvatarSignature;
import unnamed.CacheHolder;
import unnamed.GlideImageLoader;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.Map;

import unnamed.RoomApiClient;
import unnamed.ToastUtils;
import unnamed.ServiceLocator;
import unnamed.SlaveRoomCallback;

public class LianMicroWaitDialog extends BaseDialogFragment {

    public SlaveRoomCallback callback;
    public LianMicroStatusInfo statusInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // Stays null when there are no arguments. The content line is then left as the layout
            // has it.
            statusInfo = (LianMicroStatusInfo) extras.getSerializable("status_info");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        ViewGroup root = window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_lian_micro_wait, root, false);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WindowBottomAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }

    @Override
    public final void onDestroyView() {
        callback = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_room_lian_micro_cancel).setOnClickListener(v -> {
            // The wait ends: the apply to link is taken back and the dialog closes once it is.
            RoomInfo roomInfo = RoomApiClient.currentRoomInfo();
            if (roomInfo == null) {
                // There is no room to cancel in, so the dialog closes without sending a request.
                dismissAllowingStateLoss();
                return;
            }
            // Only roomId is added to the default params; unlike the apply request, no type is
            // sent.
            Map<String, String> params = new BaseMvpModel().getDefaultParams();
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            RoomApiClient.getRoomService().cancelConnectMic(params).enqueue(new OnRetrofitCallback<Object>() {
                @Override
                public void onSuccess(Object response, String message) {
                    dismissAllowingStateLoss();
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtils.showToast(0, message);
                }
            });
        });

        ArrayMap cache = CacheHolder.cache;
        IUserCore userCore = ServiceLocator.get(IUserCore.class);
        // The avatar comes from the cached login user. Without that user, the image view keeps the
        // layout's picture.
        UserInfo cacheLoginUserInfo = userCore.getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null) {
            ImageView avatarView = view.findViewById(R.id.iv_room_lian_micro_avatar);
            String avatar = cacheLoginUserInfo.getAvatar();
            AvatarSignature avatarSignature = GlideImageLoader.avatarSignature;
            // A null or empty avatar string leaves the view untouched. An avatar flagged by isPorn
            // is replaced with the default picture. Any other avatar is loaded at normal priority
            // with the default picture as placeholder.
            if (avatar != null && avatar.length() > 0) {
                if (GlideImageLoader.isPorn(avatar)) {
                    if (avatarView != null) {
                        avatarView.setImageResource(R.drawable.nim_avatar_default);
                    }
                } else {
                    GlideImageLoader.loadImagePriority(avatarView, avatar, R.drawable.nim_avatar_default, 200, Priority.NORMAL);
                }
            }
        }

        if (statusInfo != null) {
            TextView contentTextView = view.findViewById(R.id.tv_content);
            // An audio-type status picks the msg_type_audio text and anything else picks the video
            // text. That word is then formatted into apply_connecting_micro.
            int messageRes = statusInfo.isAudioMicroType() ? R.string.msg_type_audio : R.string.video;
            String applyType = getString(messageRes);
            contentTextView.setText(getString(R.string.apply_connecting_micro, applyType));
        }
    }

}
