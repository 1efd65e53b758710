/*
 * One falling item in the red packet rain: a frame holding the item's drawable, a hidden animation
 * view and a hidden label. RedPacketRainView's frame loop sizes this frame and its icon on each
 * frame until the collected flag is set, and reads that flag to decide whether a collected item
 * keeps the loop alive.
 */
package com.caltevio.mobile.test.redpacketrain;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.caltevio.mobile.R;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import unnamed.RedPacketBombAction;

public final class RainItemView extends FrameLayout {
    public static final int DEFAULT_STATE;
    /**
     * While true the rain frame loop stops moving this view, and a collected particle keeps the
     * loop running only as long as this stays true.
     */
    public boolean collected;
    /**
     * Run on a touch down on the icon; while null, a touch does nothing but is still consumed.
     */
    public RedPacketBombAction pendingAnimation;
    public final RedPacketRainView rainView;
    public final AppCompatImageView imageView;
    public final AnimView animView;
    public final AppCompatTextView textView;

    static {
        DEFAULT_STATE = 0;
    }

    public RainItemView(RedPacketRainView redPacketRainView, Context context, RedPacketRainDemoView.RainLayerView.ItemType itemType) {
        super(context);
        this.rainView = redPacketRainView;
        AppCompatImageView appCompatImageView = new AppCompatImageView(context);
        appCompatImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        appCompatImageView.setImageResource(itemType.getDrawableRes());
        this.imageView = appCompatImageView;
        AnimView animView = new AnimView(context);
        // The animation and the label stay hidden until the item is collected.
        animView.setVisibility(View.GONE);
        animView.setAlpha(1.0f);
        // A loop count of 1 plays the animation once when started.
        animView.setLoop(1);
        animView.setScaleType(ScaleType.FIT_CENTER);
        animView.setMute(true);
        animView.enableVersion1(true);
        animView.enableAutoTxtColorFill(true);
        this.animView = animView;
        AppCompatTextView appCompatTextView = new AppCompatTextView(context);
        appCompatTextView.setVisibility(View.GONE);
        appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        appCompatTextView.setGravity(Gravity.CENTER);
        appCompatTextView.setBackgroundResource(R.drawable.red_packet_star_bg);
        appCompatTextView.setTextColor(Color.parseColor("#97130C"));
        // The 24 size follows the user's font scale.
        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
        // A restricted context gets a null typeface, so the default font is used.
        appCompatTextView.setTypeface(context.isRestricted() ? null
                : ResourcesCompat.getFont(context, R.font.barlow_semibold));
        appCompatTextView.setIncludeFontPadding(false);
        this.textView = appCompatTextView;
        // Clipping is off so children can draw beyond this frame's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(false);
        // FrameLayout draws children in the order added, so the animation sits under the icon and
        // the label is on top.
        addView(this.animView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        addView(this.imageView, imageParams);
        // Density comes from the rain view; at 3.0 the label is 168 px square.
        float density = redPacketRainView.density;
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams((int) (56.0f * density), (int) (56.0f * density));
        textParams.gravity = Gravity.CENTER;
        addView(this.textView, textParams);
        // Only the image receives touches; the item view itself is neither clickable nor
        // focusable.
        // A finger down on the image sets off the item's bomb (RedPacketRainOverlayView hands each item
        // its RedPacketBombAction); the touch is consumed.
        this.imageView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && pendingAnimation != null) {
                pendingAnimation.invoke();
            }
            return true;
        });
    }
}
