/*
 * Binds each check-in mission to a row. It shows the coin reward with a "+" prefix, colours the
 * reward in full color_FF495C once the mission is signed in and in color_FF495C_20 otherwise,
 * shows a tick instead of the day label after sign-in, and loads the mission picture. Each item is
 * cast to Missions.CheckInMissions.
 */
package com.caltevio.mobile.ui.home.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.mission.Missions;

import java.util.List;

import unnamed.ColorUtils;
import unnamed.GlideImageLoader;

public class SignInMissionAdapter extends BaseQuickAdapter {
    public SignInMissionAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Missions.CheckInMissions checkInMissions = (Missions.CheckInMissions) obj;

        // setGone shows the view when its flag is true. For example, a signed-in mission shows
        // iv_tick and hides tv_day, whose name is still set so it is ready if the state changes.
        baseViewHolder.setText(R.id.tv_num, "+" + checkInMissions.getMcoinAmount())
                .setTextColor(R.id.tv_num, ColorUtils.getColor(this.mContext, checkInMissions.isSignIn() ? R.color.color_FF495C : R.color.color_FF495C_20))
                .setGone(R.id.iv_tick, checkInMissions.isSignIn())
                .setGone(R.id.tv_day, !checkInMissions.isSignIn())
                .setText(R.id.tv_day, checkInMissions.getMissionName());

        GlideImageLoader.loadImage((ImageView) baseViewHolder.getView(R.id.iv_pic), checkInMissions.getPicUrl());
    }
}
