package com.caltevio.mobile.room.avroom.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.caltevio.mobile.R;
import com.pelridor.erban.databinding.LayoutWidgetVideoBottomBinding;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;

import unnamed.BottomBarClickListener;
import unnamed.BottomBarView;
import unnamed.GlideImageLoader;

/**
 * The bottom bar of the video room's host (master): the mic button, the link-mic apply button with
 * its count and animation, and the apply-host row that the room screen shows or hides.
 */
public final class VideoMasterBottomView extends BottomBarView {

    public LayoutWidgetVideoBottomBinding binding;

    public VideoMasterBottomView(Context context) {
        this(context, null);
    }

    public VideoMasterBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutWidgetVideoBottomBinding.inflate(LayoutInflater.from(context), this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onEnterRoom() {
        if (binding == null) {
            return;
        }
        binding.ivMic.setOnClickListener(v -> {
            BottomBarClickListener listener = getBottomViewListenerWrapper();
            if (listener != null) {
                listener.onOpenMicClick();
            }
        });
        // The message input and the tool menu pass their clicks by id to the room's listener, as the other bars' do.
        binding.ivBottom.setOnClickListener(this::onClickBelowBesideButtons);
        binding.ivLeft.setOnClickListener(this::onClickBelowBesideButtons);
        loadUnreadMessages();
        updateAutoLinkVisibility();
    }

    @Override
    public void onExitRoom() {
        if (binding == null) {
            return;
        }
        binding.svgaRoomLianMicro.l();
        binding.svgaImage.l();
    }

    /**
     * The link-mic apply button: its count shows while anyone applies, and its animation runs
     * until the list is empty; a click opens the list (the screen's listener).
     */
    public void updateMicButton(boolean hasApply, int total, View.OnClickListener listener) {
        if (binding == null) {
            return;
        }
        binding.ivRoomLianMicro.setOnClickListener(listener);
        binding.tvLianMicNum.setText(String.valueOf(total));
        boolean show = hasApply && !AvRoomDataManager.get().isAutoLink();
        binding.tvLianMicNum.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            binding.svgaRoomLianMicro.i();
        } else {
            binding.svgaRoomLianMicro.l();
        }
    }

    /**
     * In an auto-link room the applicants go on the mic by themselves, so the host's apply button,
     * its count and its animation are hidden; in other rooms the button shows.
     */
    public void updateAutoLinkVisibility() {
        if (binding == null) {
            return;
        }
        boolean autoLink = AvRoomDataManager.get().isAutoLink();
        binding.ivRoomLianMicro.setVisibility(autoLink ? GONE : VISIBLE);
        binding.svgaRoomLianMicro.setVisibility(autoLink ? GONE : VISIBLE);
        if (autoLink) {
            binding.tvLianMicNum.setVisibility(GONE);
            binding.svgaRoomLianMicro.l();
        }
    }
    /**
     * The room's treasure box button (room_bottom_box), as the guest's bar shows it: shown while
     * the box is on and has an id, dimmed once no reward is left; a click goes to the screen's
     * listener (onTreasureClick).
     */
    public void setUpRoomBox(RoomExtraInfo.Box box) {
        ImageView boxIcon = findViewById(R.id.room_bottom_box);
        if (boxIcon == null) {
            return;
        }
        if (box != null && box.isShow() && box.getBoxId() > 0) {
            GlideImageLoader.loadImageWithCurrentDrawable(boxIcon, box.getIcon());
            boxIcon.setImageAlpha(box.getReceiveCount() <= 0 ? 50 : 255);
            boxIcon.setOnClickListener(this::onClickBelowBesideButtons);
            boxIcon.setVisibility(VISIBLE);
        } else {
            boxIcon.setVisibility(GONE);
        }
    }
}
