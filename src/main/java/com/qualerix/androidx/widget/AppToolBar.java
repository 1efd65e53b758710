/*
 * Builds its five child views in code in the constructor, with no layout file, and exposes them
 * both as public fields and through getters. The title is centred in the whole bar whatever the
 * side buttons show, and both right buttons share the end edge and the same vertical centre, so
 * showing both at once puts one over the other. The right image, right text and bottom line start
 * hidden, and each setter that gives one of them content or colour also shows it; the left image
 * is visible from the start but has no image until setLeftImgRes.
 */
package com.qualerix.androidx.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of the app's screens: a back image on the left, the title in the middle, a right
 * image button and a right text button, and a line along the bottom.
 */
public class AppToolBar extends RelativeLayout {
    public final ImageView ivLeft;
    public final TextView tvTitle;
    public final ImageView ivRight;
    public final TextView tvRightTitle;
    private final View line;
    /**
     * Kept only so getOnBackBtnListener can return it; setOnLeftImgBtnClickListener replaces the
     * left image's click listener without updating this field.
     */
    private View.OnClickListener onBackBtnListener;

    public AppToolBar(Context context) {
        this(context, null);
    }

    public AppToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both image buttons are square touch targets of this size, with their image centred and
        // unscaled inside.
        int size = dp(44);
        ivLeft = new ImageView(context);
        ivLeft.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(size, size);
        // ALIGN_PARENT_START and ALIGN_PARENT_END follow the layout direction, so the back image
        // moves to the right in a right-to-left layout.
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(ivLeft, leftParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        // A single line keeps a long title from making the bar taller.
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        ivRight = new ImageView(context);
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        ivRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(ivRight, rightParams);

        tvRightTitle = new TextView(context);
        tvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRightTitle.setTextColor(Color.BLACK);
        tvRightTitle.setGravity(Gravity.CENTER);
        // Horizontal padding widens the text button's touch area beyond its text.
        tvRightTitle.setPadding(dp(12), 0, dp(12), 0);
        tvRightTitle.setVisibility(GONE);
        LayoutParams rightTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTitleParams.addRule(ALIGN_PARENT_END);
        rightTitleParams.addRule(CENTER_VERTICAL);
        addView(tvRightTitle, rightTitleParams);

        line = new View(context);
        line.setVisibility(GONE);
        // The height is 1 raw pixel, not passed through dp like the other sizes, so the line stays
        // one pixel thick at every density.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, lineParams);
    }

    /**
     * The constructor's sizes pass through here as dp values for DpUtil.dp2px, using this view's
     * context.
     */
    private int dp(int dp) {
        return DpUtil.dp2px(getContext(), dp);
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRightTitle() {
        return tvRightTitle;
    }

    /**
     * Returns "" rather than null when no title was set, since a TextView's text starts empty.
     */
    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setLeftImgRes(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setLeftImageVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    /** Shows the right image button with this image. */
    public void setRightBtnImage(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void setRightImageBtnVisibility(int visibility) {
        ivRight.setVisibility(visibility);
    }

    /** Shows the right text button with this text. */
    public void setRightBtnTitle(String title) {
        tvRightTitle.setText(title);
        tvRightTitle.setVisibility(VISIBLE);
    }

    public void setRightBtnTitleColor(int color) {
        tvRightTitle.setTextColor(color);
    }

    public void setRightTitleBtnVisibility(int visibility) {
        tvRightTitle.setVisibility(visibility);
    }

    /** Colours the bottom line and shows it. */
    public void setLineBackgroundColor(int color) {
        line.setBackgroundColor(color);
        line.setVisibility(VISIBLE);
    }

    public View.OnClickListener getOnBackBtnListener() {
        return onBackBtnListener;
    }

    /** The back button is the left image. */
    public void setOnBackBtnListener(View.OnClickListener listener) {
        onBackBtnListener = listener;
        ivLeft.setOnClickListener(listener);
    }

    public void setOnLeftImgBtnClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    public void setOnRightImgBtnClickListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setOnRightTitleClickListener(View.OnClickListener listener) {
        tvRightTitle.setOnClickListener(listener);
    }

    /** The right button is whichever of the right image and the right text is shown. */
    public void setOnRightBtnClickListener(View.OnClickListener listener) {
        // Setting the listener on both right views makes it fire from whichever one is visible,
        // and it replaces any listener that the specific setters put on either.
        ivRight.setOnClickListener(listener);
        tvRightTitle.setOnClickListener(listener);
    }
}
