package com.caltevio.mobile.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import unnamed.AutoGoneEndAction;
import unnamed.DialogActionFunction;
import unnamed.GoneRunnable;
import unnamed.LayoutChangeListener2;

/**
 * Starts collapsed at scale 0 and grows from its bottom-left corner when animateShow runs.
 */
public final class AutoGoneView extends FrameLayout {
    public static final int DEFAULT_STATE;
    @NotNull
    public final LayoutChangeListener2 layoutChange = new LayoutChangeListener2(this, 0);
    @NotNull
    public final DialogActionFunction goneRun;

    static {
        DEFAULT_STATE = 0;
    }

    public AutoGoneView(Context context) {
        this(context, null);
    }

    public AutoGoneView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Zero scale hides the content without changing visibility, so layout still measures and
        // places the view.
        setScaleX(0.0f);
        setScaleY(0.0f);
        addOnLayoutChangeListener(this.layoutChange);
        this.goneRun = new DialogActionFunction(this, 14);
    }

    public final void animateShow() {
        // The pivot sits at the left edge and the bottom, so the view scales up from its
        // bottom-left corner.
        setPivotX(0.0f);
        setPivotY(getHeight());
        // Cancelling first lets a repeated call restart from the current scale instead of stacking
        // animations.
        animate().cancel();
        animate().scaleX(1.0f).scaleY(1.0f).withEndAction(new AutoGoneEndAction(4)).start();
        setVisibility(0);
    }

    @NotNull
    public final Function0<Unit> getGoneRun() {
        return this.goneRun;
    }

    @NotNull
    public final View.OnLayoutChangeListener getLayoutChange() {
        return this.layoutChange;
    }

    @Override
    public final void onDetachedFromWindow() {
        GoneRunnable goneRunnable;
        goneRunnable = new GoneRunnable(0, this.goneRun);
        removeCallbacks(goneRunnable);
        // The layout listener is removed before super, so no layout callback reaches a detached
        // view.
        removeOnLayoutChangeListener(this.layoutChange);
        super.onDetachedFromWindow();
    }
}
