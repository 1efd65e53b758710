/*
 * A text view that paints its text with a horizontal linear gradient for VIP levels 1 to 10, and
 * otherwise uses the paint's original shader and the last plain text colour. setVip picks the
 * gradient colours and setTextColor replaces them. updateGradient rebuilds the shader across the
 * view's current width, so onLayout calls it again whenever the bounds change.
 */
package com.caltevio.mobile.ui.me.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class VipNameView extends AppCompatTextView {

    /**
     * This is captured right after the superclass constructor, so non-VIP text can go back to the
     * paint's original shader.
     */
    public final Shader defaultShader;
    public LinearGradient gradient;
    public int startColor = Color.RED;
    /**
     * A value of 0 (transparent) means a two-stop gradient; any other value adds a middle stop.
     */
    public int midColor;
    public int endColor = Color.BLUE;
    /**
     * Restored as the plain colour whenever the VIP level is outside 1 to 10.
     */
    public int defaultTextColor = getCurrentTextColor();
    public int vipLevel;

    public VipNameView(@NonNull Context context) {
        this(context, null);
    }

    public VipNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        defaultShader = getPaint().getShader();
    }

    @Override
    public final boolean isSelected() {
        return true;
    }

    public final void setVip(int level) {
        vipLevel = level;
        // midColor is reset so that only level 10 uses three stops. Levels 1 to 5 use the same
        // start and end colour, and 6 to 9 use two. Other levels keep the previous colours, but
        // updateGradient ignores them.
        midColor = Color.TRANSPARENT;
        switch (level) {
            case 1:
                startColor = -1547491;
                endColor = -1547491;
                break;
            case 2:
                startColor = -16737796;
                endColor = -16737796;
                break;
            case 3:
                startColor = -1173211;
                endColor = -1173211;
                break;
            case 4:
                startColor = -14793729;
                endColor = -14793729;
                break;
            case 5:
                startColor = -4980481;
                endColor = -4980481;
                break;
            case 6:
                startColor = -11079939;
                endColor = -16737365;
                break;
            case 7:
                startColor = -61959;
                endColor = -57719;
                break;
            case 8:
                startColor = -3276551;
                endColor = -10878746;
                break;
            case 9:
                startColor = -16083457;
                endColor = -15333643;
                break;
            case 10:
                startColor = -4849409;
                midColor = -2750333;
                endColor = -13627655;
                break;
        }
        updateGradient();
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        // Both gradient ends take the new colour, so a VIP level that is already set shows it as a
        // solid shader until setVip runs again.
        startColor = color;
        endColor = color;
        defaultTextColor = color;
        updateGradient();
        super.setTextColor(color);
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        if (text != null) {
            super.setText(new SpannableString(text), type);
        }
        super.setText(text, type);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateGradient();
        }
    }

    public final void updateGradient() {
        if (midColor != 0) {
            // The stops at 0, 0.5 and 1 place midColor exactly halfway across the width.
            gradient = new LinearGradient(0.0f, 0.0f, getWidth(), 0.0f, new int[]{startColor, midColor, endColor}, new float[]{0.0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        } else {
            // Before the first layout the width is 0, which gives a zero-length gradient; the
            // rebuild in onLayout then stretches it to the real width.
            gradient = new LinearGradient(0.0f, 0.0f, getWidth(), 0.0f, startColor, endColor, Shader.TileMode.CLAMP);
        }
        int i = vipLevel;
        // Levels 1 to 10 use the gradient. The paint colour is set to opaque black because the
        // shader supplies the colours but the paint colour still supplies the alpha.
        if (1 <= i && i < 11) {
            super.setTextColor(Color.BLACK);
            getPaint().setShader(gradient);
            return;
        }
        getPaint().setShader(defaultShader);
        super.setTextColor(defaultTextColor);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ignored) {
        }
    }

}
