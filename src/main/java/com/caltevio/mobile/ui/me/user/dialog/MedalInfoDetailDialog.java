/*
 * Shows one medal's details in a cancelable dialog. The medal arrives as a parcelable argument
 * under "MEDAL_INFO". Without it the dialog dismisses itself; otherwise the presenter loads the
 * medal's details and returns them through onMedalDetailLoaded. The name comes from the argument,
 * while the description, obtained time, animation URL and image URL come from the loaded details.
 * Tapping anywhere on the root layout dismisses it.
 */
package com.caltevio.mobile.ui.me.user.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment;
import com.caltevio.mobile.ui.me.presenter.MinePresenter;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.manager.svg.SVGAParserManager;
import com.pelridor.xchat_core.user.bean.MedalDetailInfo;
import com.pelridor.xchat_core.user.bean.MedalInfo;

import unnamed.SvgaAnimationCallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import unnamed.GlideImageLoader;
import unnamed.StringFormatUtils;
import unnamed.TimeUtils;
import unnamed.UserProfileView;

/**
 * 勋章详情
 */
@CreatePresenter(MinePresenter.class)
public class MedalInfoDetailDialog extends BaseMvpStatusDialogFragment<UserProfileView, MinePresenter> implements UserProfileView {
    public View rootLayout;
    public ImageView ivMedal;
    public SVGAImageView svgaBadge;
    public TextView tvName;
    public TextView tvTime;
    public DrawableTextView tvDes;
    /**
     * Argument medal; its name and owned flag drive the title and time row, while everything else
     * shown comes from the loaded details.
     */
    public MedalInfo medalInfo;

    /**
     * Requires medalInfo and all view fields to be set, so readArguments and initView must have
     * run. The animation is preferred, and the static image is used when there is no animation
     * URL, the decode fails, or the decode call throws.
     */
    @Override
    public final void onMedalDetailLoaded(MedalDetailInfo info) {
        //勋章名称
        tvName.setText(medalInfo.getName());
        //勋章描述
        tvDes.setText(info.getDetail());

        if (!medalInfo.isHave()) {
            // INVISIBLE rather than GONE keeps the time row's space, so the layout doesn't shift
            // between owned and unowned medals.
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            // The loaded time is formatted as a year-month-day date and inserted into the
            // medal_out_time string.
            String formatDate = TimeUtils.formatDate(info.getTime(), "yyyy-MM-dd");
            tvTime.setText(mContext.getString(R.string.medal_out_time, formatDate));
        }

        if (StringFormatUtils.isNotEmpty(info.getVggUrl())) {
            // Only exceptions thrown while starting the decode land in the catch; failures
            // reported later go through onError.
            try {
                SVGAParserManager.decodeFromURL(info.getVggUrl(), new SvgaAnimationCallback() {
                    // The medal animation shows in place of the static image.
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaBadge.setVisibility(View.VISIBLE);
                        svgaBadge.setVideoItem(videoItem);
                        svgaBadge.startAnimation();
                        ivMedal.setVisibility(View.GONE);
                    }

                    // A failed decode hides and stops the medal animation and shows the static
                    // image instead.
                    @Override
                    public void onError() {
                        svgaBadge.setVisibility(View.GONE);
                        svgaBadge.stopAnimation();
                        svgaBadge.clearAnimation();
                        GlideImageLoader.loadImageWithCurrentDrawable(ivMedal, info.getUrl());
                        ivMedal.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                GlideImageLoader.loadImageWithCurrentDrawable(ivMedal, info.getUrl());
                ivMedal.setVisibility(View.VISIBLE);
                svgaBadge.setVisibility(View.GONE);
            }
        } else {
            GlideImageLoader.loadImageWithCurrentDrawable(ivMedal, info.getUrl());
            ivMedal.setVisibility(View.VISIBLE);
            svgaBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void readArguments(Bundle b) {
        // May be null when the argument is missing; onInitData then dismisses the dialog.
        medalInfo = b.getParcelable("MEDAL_INFO");
    }

    @Override
    public final void initView(View root) {
        ivMedal = root.findViewById(R.id.iv_medal);
        svgaBadge = root.findViewById(R.id.svga_badge);
        tvName = root.findViewById(R.id.tv_name);
        tvTime = root.findViewById(R.id.tv_time);
        tvDes = root.findViewById(R.id.tv_des);
        rootLayout = root.findViewById(R.id.root_layout);
    }

    @Override
    public final void onInitData() {
        if (medalInfo == null) {
            dismiss();
            return;
        }
        ((MinePresenter) presenterProxy.getPresenter()).loadMedalDetail(medalInfo);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_medal_info;
    }

    @Override
    public final void onViewReady() {
        rootLayout.setOnClickListener(v -> dismiss());
    }

    @Override
    public final int getWindowAnimationStyle() {
        return 0;
    }

    @Override
    public final boolean isCancelableDialog() {
        return true;
    }
}
