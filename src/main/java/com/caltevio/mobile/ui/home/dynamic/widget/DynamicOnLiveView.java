/*
 * A user avatar frame that shows a feed item in a live state or a normal state.
 * setupDynamicOnLiveView reads the item's room info. When the user is in a room with a positive
 * uid and a type above DEFAULT_TYPE, the plain avatar and head-wear are hidden and a round avatar
 * is drawn into the SVGA view. Otherwise the plain avatar is shown with a fade, and the head-wear
 * image appears only when a head-wear URL is present. onDetachedFromWindow tears down the SVGA
 * view and clears the avatar, so nothing stays drawn once the frame leaves the window.
 */
package com.caltevio.mobile.ui.home.dynamic.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;
import com.pelridor.xchat_core.dynamic.LiveRoomInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.GlideImageLoader;
import unnamed.StringFormatUtils;

public class DynamicOnLiveView extends FrameLayout {

    /**
     * Room types at or below this value count as not live.
     */
    public static final int DEFAULT_TYPE = 0;
    public final ImageView avatarView;
    public final SVGAImageView svgaView;
    public final AppCompatImageView headWearView;

    public DynamicOnLiveView(Context context) {
        this(context, null);
    }

    public DynamicOnLiveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.layout_dynamic_on_live, this);

        // All three views come from the inflated layout, so inflate must run first.
        avatarView = findViewById(R.id.iv_user_head);
        headWearView = findViewById(R.id.head_wear_image_view);
        final SVGAImageView svgaWear = findViewById(R.id.svga_wear);
        svgaView = findViewById(R.id.iv_svga);
    }


    public void setupDynamicOnLiveView(final DynamicItemInfo liveInfo) {

        // liveInfo itself must not be null; a null room from getInRoom selects the normal branch.
        LiveRoomInfo roomInfo = liveInfo.getInRoom();
        // Example: room uid 12 with type 1 takes the live branch; uid 0, type 0 or no room falls
        // to the normal branch.
        if (roomInfo != null && roomInfo.getRoomUid() > 0 && roomInfo.getType() > DEFAULT_TYPE) {
            avatarView.setVisibility(View.GONE);
            svgaView.setVisibility(View.VISIBLE);
            headWearView.setVisibility(GONE);
            // In the live case the avatar is loaded through a target into the SVGA view rather
            // than avatarView, cropped round, with animation off and the default disk cache.
            Glide.with(getContext())
                    .asDrawable()
                    .load(liveInfo.getAvatar())
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The loaded avatar is set as a plain drawable on the SVGA view,
                            // replacing whatever it showed.
                            svgaView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // Glide calls this when the request is cleared; setting the
                            // placeholder, possibly null, stops the view from holding the released
                            // drawable.
                            svgaView.setImageDrawable(placeholder);
                        }
                    });
        } else {
            avatarView.setVisibility(VISIBLE);
            svgaView.setVisibility(GONE);
            // Without a URL the head-wear view is hidden and its load cancelled, so an earlier
            // pending load cannot fill it later.
            if (StringFormatUtils.isNotEmpty(liveInfo.getHeadwearUrl())) {
                headWearView.setVisibility(VISIBLE);
                GlideImageLoader.loadImageNoFade(headWearView, liveInfo.getHeadwearUrl());
            } else {
                headWearView.setVisibility(GONE);
                GlideImageLoader.cancelLoad(headWearView);
            }
            // The avatar loads with a fade whether or not a head-wear is shown.
            GlideImageLoader.loadImageWithFade(avatarView, liveInfo.getAvatar());
        }
    }



    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The fields are set from findViewById, so these checks cover a layout that lacked the
        // view.
        if (svgaView != null) {
            svgaView.l();
            svgaView.clearAnimation();
        }
        if (avatarView != null) {
            // Dropping the drawable lets the avatar bitmap go once the view is detached.
            avatarView.setImageDrawable(null);
        }
    }


}
