/*
 * Draws a user's couple pairing from userInfo.getUserCpInfoVO(): both avatars, each side's
 * headwear as an animation or a still picture, a medal between them, and a tip with the pairing's
 * day count or a bind prompt. Image loads that return null count as failures and fall back to the
 * empty picture or the heart. When there is no pairing record, or the medal loads all return null,
 * the method ends in an empty state that redraws every part with the user's own avatar, an empty
 * partner slot, the heart and the prompt. Detaching cancels the avatar loads and passes null to
 * both headwear views.
 */
package com.caltevio.mobile.ui.me.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.CpBase;
import com.pelridor.xchat_core.user.bean.CpHeadWear;
import com.pelridor.xchat_core.user.bean.CpMedalInfo;
import com.pelridor.xchat_core.user.bean.CpUser;
import com.pelridor.xchat_core.user.bean.CpUserInfo;
import com.pelridor.xchat_core.user.bean.UserCpInfoMain;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.Unit;

import unnamed.BaseViewDataBinding;
import unnamed.CollectionUtils;
import unnamed.ServiceLocator;
import unnamed.GlideImageLoader;
import com.pelridor.erban.databinding.LayoutWidgetCoupleDetailBinding;
import unnamed.SvgaUrlPlayer;

public final class CoupleDetailView extends ConstraintLayout {
    /**
     * The widget's layout as the app module's binding names it: the user's avatar (avatarImage) and
     * headwear (leftSvga), the partner's avatar (badgeImage) and headwear (rightSvga), the medal
     * between them (centerSvga) and the tip (nameText).
     */
    public final LayoutWidgetCoupleDetailBinding binding;

    // bit 2 of defaultsMask means attrs was not given
    public CoupleDetailView(Context context, AttributeSet attrs, int defaultsMask) {
        // 4 & 2 == 0 keeps attrs; 6 & 2 == 2 replaces it with null. The style attribute is 0 in
        // every case.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is true, so the inflated layout becomes this view's child and binding's
        // views live inside it.
        this.binding = (LayoutWidgetCoupleDetailBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_couple_detail, this, true, null);
    }

    public CoupleDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public CoupleDetailView(Context context) {
        this(context, null, 6);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Loads still running for the two avatars are cancelled before detaching; the medal view
        // is left as it is.
        GlideImageLoader.cancelLoad(this.binding.badgeImage);
        GlideImageLoader.cancelLoad(this.binding.avatarImage);

        RecycledSVGAImageView myHeadwearView = this.binding.leftSvga;
        SvgaUrlPlayer.loadHeadwear(myHeadwearView, null);

        RecycledSVGAImageView cpHeadwearView = this.binding.rightSvga;
        SvgaUrlPlayer.loadHeadwear(cpHeadwearView, null);

        super.onDetachedFromWindow();
    }

    public final void setupCoupleDetailView(UserInfo userInfo) {
        Integer heartRes = R.mipmap.ic_user_info_couple_decoration_heart;
        Integer emptyRes = R.mipmap.bg_user_info_couple_empty;

        // Null user info changes nothing, so the views keep the previous bind.
        if (userInfo == null) {
            return;
        }
        UserCpInfoMain userCpInfoVO = userInfo.getUserCpInfoVO();
        if (userCpInfoVO != null) {
            userCpInfoVO.getCpId();
        }
        boolean mySelf = ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).isMySelf(userInfo.getUid());
        // On another user's profile the tip starts hidden. It comes back when the partner's avatar
        // load returns null, when a partner with a base record exists, or in the empty state at
        // the end.
        if (!mySelf) {
            // The tip keeps its space in the layout.
            this.binding.nameText.setVisibility(View.INVISIBLE);
        }
        UserCpInfoMain userCpInfoVO2 = userInfo.getUserCpInfoVO();
        if (userCpInfoVO2 != null) {
            CpUserInfo myUserVO = userCpInfoVO2.getMyUserVO();
            CpUser myUser;
            String avatar;
            // A missing myUserVO or user gives a null avatar URL.
            if (myUserVO != null && (myUser = myUserVO.getUserVO()) != null) {
                avatar = myUser.getAvatar();
            } else {
                avatar = null;
            }
            AppCompatImageView myAvatarView = this.binding.avatarImage;
            AppCompatImageView cpAvatarView = this.binding.badgeImage;
            TextView tipView = this.binding.nameText;
            RecycledSVGAImageView medalView = this.binding.centerSvga;
            RecycledSVGAImageView cpHeadwearView = this.binding.rightSvga;
            RecycledSVGAImageView myHeadwearView = this.binding.leftSvga;
            // A null return is taken as no image, and the empty picture is loaded instead.
            if (GlideImageLoader.loadImageWithDefaults(myAvatarView, avatar, true, 0, 4) == null) {
                GlideImageLoader.loadResourceTarget(this.binding.avatarImage, emptyRes);
            }

            CpUserInfo cpUserVO = userCpInfoVO2.getCpUserVO();
            CpUser cpUser;
            String cpAvatar;
            if (cpUserVO != null && (cpUser = cpUserVO.getUserVO()) != null) {
                cpAvatar = cpUser.getAvatar();
            } else {
                cpAvatar = null;
            }
            // A partner avatar that loads nothing also reveals the tip, even on another user's
            // profile, where it then shows the prompt or day count set next.
            if (GlideImageLoader.loadImageWithDefaults(cpAvatarView, cpAvatar, true, 0, 4) == null) {
                GlideImageLoader.loadResourceTarget(cpAvatarView, emptyRes);
                tipView.setVisibility(View.VISIBLE);
            }

            CpBase cpBaseVO = userCpInfoVO2.getCpBaseVO();
            if (cpBaseVO != null) {
                // A base record without a partner is ignored, so the bind prompt shows.
                if (userCpInfoVO2.getCpUserVO() == null) {
                    cpBaseVO = null;
                }
                if (cpBaseVO != null) {
                    tipView.setVisibility(View.VISIBLE);
                    // The day text is cpTime, a space and R.string.tian: cpTime 12 gives "12 "
                    // followed by that string.
                    tipView.setText(cpBaseVO.getCpTime() + " " + getResources().getString(R.string.tian));
                } else {
                    tipView.setText(R.string.cp_space_bind_first_tip);
                }
            } else {
                tipView.setText(R.string.cp_space_bind_first_tip);
            }

            // Both headwear views get a null URL first, so a side without a headwear record is
            // left with that null call.
            SvgaUrlPlayer.loadHeadwear(myHeadwearView, null);
            SvgaUrlPlayer.loadHeadwear(cpHeadwearView, null);

            CpUserInfo myUserVO2 = userCpInfoVO2.getMyUserVO();
            if (myUserVO2 != null) {
                CpHeadWear cpHeadWearVO = myUserVO2.getCpHeadWearVO();
                if (cpHeadWearVO != null) {
                    String decryptVggUrl = cpHeadWearVO.getDecryptVggUrl();
                    // A non-empty animation URL plays as headwear; otherwise the animation is set
                    // to null and the still picUrl is loaded into the same view.
                    if (decryptVggUrl != null && decryptVggUrl.length() != 0) {
                        SvgaUrlPlayer.loadHeadwear(myHeadwearView, cpHeadWearVO.getDecryptVggUrl());
                    } else {
                        SvgaUrlPlayer.loadHeadwear(myHeadwearView, null);
                        CollectionUtils.hide(myHeadwearView);
                        GlideImageLoader.loadImageWithCurrentDrawable(myHeadwearView, cpHeadWearVO.getPicUrl());
                    }
                }
            }

            CpUserInfo cpUserVO2 = userCpInfoVO2.getCpUserVO();
            if (cpUserVO2 != null) {
                CpHeadWear cpHeadWearVO = cpUserVO2.getCpHeadWearVO();
                if (cpHeadWearVO != null) {
                    String decryptVggUrl = cpHeadWearVO.getDecryptVggUrl();
                    // Same rule for the partner's headwear.
                    if (decryptVggUrl != null && decryptVggUrl.length() != 0) {
                        SvgaUrlPlayer.loadHeadwear(cpHeadwearView, cpHeadWearVO.getDecryptVggUrl());
                    } else {
                        SvgaUrlPlayer.loadHeadwear(cpHeadwearView, null);
                        CollectionUtils.hide(cpHeadwearView);
                        GlideImageLoader.loadImageWithCurrentDrawable(cpHeadwearView, cpHeadWearVO.getPicUrl());
                    }
                }
            }

            CpMedalInfo cpMedalInfoVO = userCpInfoVO2.getCpMedalInfoVO();
            Object medalResult;
            // medalResult marks success. It is Unit.INSTANCE after an animation and the loader's
            // return for a still picture. When the record is missing or the picture returned null,
            // it is the heart's load result.
            if (cpMedalInfoVO != null) {
                String decryptVggUrl = cpMedalInfoVO.getDecryptVggUrl();
                if (decryptVggUrl != null && decryptVggUrl.length() != 0) {
                    SvgaUrlPlayer.loadMedal(medalView, cpMedalInfoVO.getDecryptVggUrl());
                    medalResult = Unit.INSTANCE;
                } else {
                    SvgaUrlPlayer.loadMedal(medalView, null);
                    CollectionUtils.hide(medalView);
                    medalResult = GlideImageLoader.loadImageWithCurrentDrawable(medalView, cpMedalInfoVO.getUrl());
                }
                if (medalResult == null) {
                    medalResult = GlideImageLoader.loadResourceTarget(medalView, heartRes);
                }
            } else {
                medalResult = GlideImageLoader.loadResourceTarget(medalView, heartRes);
            }
            // A medal that loaded shows the centre view and ends here; only when the heart load
            // also returns null does control fall to the empty state.
            if (medalResult != null) {
                this.binding.centerSvga.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Empty state, reached with no pairing record or with no medal drawn; it overwrites the
        // avatars, tip and headwear set above.
        this.binding.nameText.setVisibility(View.VISIBLE);
        GlideImageLoader.loadImageWithDefaults(this.binding.avatarImage, userInfo.getAvatar(), true, 0, 4);
        GlideImageLoader.loadResourceTarget(this.binding.badgeImage, emptyRes);
        this.binding.nameText.setText(R.string.cp_space_bind_first_tip);

        RecycledSVGAImageView myHeadwearView = this.binding.leftSvga;
        SvgaUrlPlayer.loadHeadwear(myHeadwearView, null);
        RecycledSVGAImageView cpHeadwearView = this.binding.rightSvga;
        SvgaUrlPlayer.loadHeadwear(cpHeadwearView, null);
        GlideImageLoader.loadResourceTarget(this.binding.centerSvga, heartRes);
        this.binding.centerSvga.setVisibility(View.VISIBLE);
    }

}
