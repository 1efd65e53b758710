package com.caltevio.mobile.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Starts collapsed at scale 0 and grows from its bottom-left corner when animateShow runs.
 */
public final class AutoGoneView extends FrameLayout {
    public static final int DEFAULT_STATE;
    @NotNull
    public final View.OnLayoutChangeListener layoutChange = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // The scale pivot follows the new height, so showing and hiding keep the bottom-left corner.
        setPivotX(0.0f);
        setPivotY(getHeight());
    };
    @NotNull
    public final Function0<Unit> goneRun;
    /** Runs goneRun; the pages that show the bubble post it to hide it after a while. */
    @NotNull
    public final Runnable hideAction = () -> getGoneRun().invoke();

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
        this.goneRun = () -> {
            // Pivot at the bottom-left corner, so the view shrinks toward that corner, then leaves
            // the layout.
            setPivotX(0.0f);
            setPivotY(getHeight());
            animate().scaleX(0.0f).scaleY(0.0f).withEndAction(() -> setVisibility(View.GONE)).start();
            return Unit.INSTANCE;
        };
    }

    public final void animateShow() {
        // The pivot sits at the left edge and the bottom, so the view scales up from its
        // bottom-left corner.
        setPivotX(0.0f);
        setPivotY(getHeight());
        // Cancelling first lets a repeated call restart from the current scale instead of stacking
        // animations.
        animate().cancel();
        animate().scaleX(1.0f).scaleY(1.0f).start();
        setVisibility(View.VISIBLE);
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
        removeCallbacks(this.hideAction);
        // The layout listener is removed before super, so no layout callback reaches a detached
        // view.
        removeOnLayoutChangeListener(this.layoutChange);
        super.onDetachedFromWindow();
    }
}
