/*
 * Builds the floating review-call entrance: a background image fills the frame, and a phone icon
 * sits inside it, inset by dp_16. The entrance is draggable and opens the review guide when
 * tapped. The shake follows two conditions together: onAttachedToWindow and setVisibility start it
 * only when the view is both VISIBLE and attached, while detaching or any other visibility stops
 * it and resets the icon. startShake keeps one animator in rotateAnimator; it returns early while
 * that animator runs and otherwise clears it through stopShake.
 */
package com.caltevio.mobile.ui.review;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

import kotlin.Unit;
import unnamed.DraggableViewKt;
import unnamed.ViewUtils;

/**
 * 全局复审呼叫悬浮入口：背景图 + 电话图标，可见且已 attach 时图标循环抖动。
 */
public final class AnchorReviewCallView extends FrameLayout {

    public final AppCompatImageView callIcon;
    public ObjectAnimator rotateAnimator;

    public AnchorReviewCallView(Context context) {
        // Mask 6 has bit 2 set, so the three-argument constructor drops attrs, which is null here
        // anyway.
        this(context, null, 6);
    }

    public AnchorReviewCallView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs reaches FrameLayout.
        this(context, attrs, 4);
    }

    /**
     * defaultsMask 为默认参数掩码：第 2 位置位时忽略 attrs。
     */
    public AnchorReviewCallView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);

        AppCompatImageView bg = new AppCompatImageView(context);
        bg.setImageResource(R.drawable.ic_anchor_review_float_view_bg);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams bgLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(bg, bgLp);

        callIcon = new AppCompatImageView(context);
        callIcon.setImageResource(R.drawable.ic_anchor_review_float_view_call);
        callIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = getResources().getDimensionPixelSize(R.dimen.dp_16);
        // MATCH_PARENT minus the margins gives the icon a box pad smaller on every side.
        // CENTER_INSIDE then fits the drawable in that box without enlarging it.
        LayoutParams cLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cLp.setMargins(pad, pad, pad, pad);
        addView(callIcon, cLp);

        // The entrance can be dragged; released, it slides to the nearer side edge, 5 dp in.
        DraggableViewKt.makeDraggable(this, 5, true);

        // A tap opens the review guide on its camera page, where the review call starts.
        ViewUtils.setClickAction(this, () -> {
            Intent intent = new Intent(context, AnchorReviewGuideActivity.class);
            intent.putExtra(AnchorReviewHelper.EXTRA_START_DEST, AnchorReviewHelper.DEST_CAMERA);
            context.startActivity(intent);
            return Unit.INSTANCE;
        });
    }

    /**
     * 开始循环抖动电话图标；已在运行时不重复启动。
     */
    public void startShake() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) return;
        // Reached when there is no animator or it has stopped; stopShake drops it and resets
        // rotation and scale before a new one is built.
        stopShake();
        callIcon.setRotation(0f);
        // 末尾几帧保持 0，每轮抖动后留出短暂停顿。
        ObjectAnimator anim = ObjectAnimator.ofFloat(callIcon, View.ROTATION,
                0f, -18f, 18f, -14f, 14f, -8f, 8f, -4f, 4f, 0f, 0f, 0f, 0f);
        // Thirteen keyframes make twelve intervals per 1600 ms cycle, with swings shrinking from
        // 18 to 4 degrees. The last three intervals hold 0, so the icon rests before each repeat.
        anim.setDuration(1600L);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.start();
        rotateAnimator = anim;
    }

    /**
     * 停止抖动并还原图标的旋转和缩放。
     */
    public void stopShake() {
        if (rotateAnimator != null) {
            // cancel leaves the icon at whatever angle it had reached, hence the explicit resets
            // below.
            rotateAnimator.cancel();
        }
        if (callIcon != null) {
            callIcon.setRotation(0f);
            callIcon.setScaleX(1f);
            callIcon.setScaleY(1f);
        }
        rotateAnimator = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 自愈：setVisibility(VISIBLE) 之后尚未 attach 时动画被静默 drop；attach 后补起抖动。
        if (getVisibility() == VISIBLE) {
            startShake();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopped before the superclass detach so the infinite animator does not keep driving a
        // detached view.
        stopShake();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE, GONE, or VISIBLE before attachment all end in stopShake. The
        // visible-but-detached case is picked up later by onAttachedToWindow.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            startShake();
            return;
        }
        stopShake();
    }
}
