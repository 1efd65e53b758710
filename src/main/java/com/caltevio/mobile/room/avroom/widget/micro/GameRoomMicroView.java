/*
 * Shows a rotating set of background images, one per URL, inside a ViewFlipper that the
 * constructor inflates and finds. setupGameRoomMicroView rebuilds the flipper's children from the
 * list on every call and starts flipping only when there are two or more images. It hides the
 * flipper when the list is null or empty, or when the context is unusable. onDetachedFromWindow
 * clears the flipper and drops the reference, so a later setup call finds null and changes
 * nothing.
 */
package com.caltevio.mobile.room.avroom.widget.micro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.caltevio.mobile.R;

import java.util.List;

import kotlin.Unit;

import unnamed.ActivityUtils;
import unnamed.BaseMicroView;
import unnamed.GlideImageLoader;

public final class GameRoomMicroView extends BaseMicroView
{
    /**
     * Set by the constructor from the inflated layout and nulled on detach, so every use checks it
     * for null first.
     */
    public ViewFlipper viewFlipper;

    @Override
    public final void onDetachedFromWindow()
    {
        ViewFlipper viewFlipper = this.viewFlipper;
        if ((viewFlipper != null))
        {
            viewFlipper.clearAnimation();
        }
        if ((viewFlipper != null))
        {
            viewFlipper.removeAllViews();
        }
        // After this the flipper and its image items are no longer referenced here, and every
        // later null check skips its work.
        this.viewFlipper = null;
        super.onDetachedFromWindow();
    }

    public final void setupGameRoomMicroView(List<String> anyList)
    {
        List<String> anyList2 = null;
        Unit unit = null;
        // anyList2 stays null when the list is null or empty, or when the context is no longer
        // usable; control then goes to the hiding steps below.
        if (anyList != null && !anyList.isEmpty()) {
            anyList2 = anyList;
            if (!ActivityUtils.isContextUsable(getContext())) {
                anyList2 = null;
            }
        }
        if (anyList2 != null) {
            ViewFlipper view = viewFlipper;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.removeAllViews();
            }
            for (String str : anyList2) {
                // Each URL gets its own inflated item; earlier items were removed above, so
                // calling this again replaces what was in the flipper.
                View gameItemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_room_game_background, this, false);
                ImageView imageView = (ImageView) gameItemView.findViewById(R.id.iv_avatar_background);
                GlideImageLoader.loadImageWithCurrentDrawable(imageView, str);
                ViewFlipper flipper = viewFlipper;
                if ((flipper != null)) {
                    flipper.addView(gameItemView);
                }
            }
            List<String> backgroundImgUrlList = anyList2;
            ViewFlipper flipper = viewFlipper;
            // With one URL there is nothing to rotate, so flipping stops. With three URLs the
            // flipper cycles through all three items.
            if (backgroundImgUrlList.size() > 1) {
                if (flipper != null) {
                    flipper.startFlipping();
                    unit = Unit.INSTANCE;
                }
            } else {
                if (flipper != null) {
                    flipper.stopFlipping();
                    unit = Unit.INSTANCE;
                }
            }
            // unit is set only when the flipper existed, so a shown list returns here. Otherwise
            // control falls through to the hiding steps, which also skip a null flipper.
            if ((unit != null)) {
                return;
            }
        }
        // Reached for a null or empty list or an unusable context: animation and flipping stop and
        // GONE removes the flipper from layout.
        ViewFlipper view = viewFlipper;
        if ((view != null)) {
            view.clearAnimation();
        }
        ViewFlipper flipper = viewFlipper;
        if ((flipper != null)) {
            flipper.stopFlipping();
        }
        flipper = viewFlipper;
        if ((flipper != null)) {
            flipper.setVisibility(View.GONE);
        }
    }

    public GameRoomMicroView(Context context) {
        this(context, null);
    }

    public GameRoomMicroView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.layout_widget_room_game_micro, this, true);
        this.viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
    }
}
