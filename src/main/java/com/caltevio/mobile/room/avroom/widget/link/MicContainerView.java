/*
 * Hosts a MicApplyTipsView that setupMicContainerView adds at the end edge and slides into place
 * after its first layout pass. The only shared state is the disposable field. onDetachedFromWindow
 * disposes it if it is still live, then clears it, so the view holds no subscription after
 * detaching.
 */
package com.caltevio.mobile.room.avroom.widget.link;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.Objects;

import io.reactivex.disposables.Disposable;
import unnamed.MicApplyTipsView;

public final class MicContainerView extends FrameLayout {
    public LambdaObserver disposable;

    @Override
    public final void onDetachedFromWindow() {
        // Disposed only when set and not already disposed; the field is nulled either way before
        // the superclass detaches.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            if (disposable.isDisposed()) {
                disposable = null;
            }
            if (disposable != null) {
                disposable.dispose();
            }
        }
        this.disposable = null;
        super.onDetachedFromWindow();
    }

    public MicContainerView(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the one-argument form always passes a null
        // attribute set.
        this(context, null, 6);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public MicContainerView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public MicContainerView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear (4 & 2 = 0), so the given attributes reach the superclass.
        this(context, attrs, 4);
    }

    public final void setupMicContainerView(String goAppScale) {
        // Each call adds a new tips view, so repeated calls stack views rather than replacing the
        // previous one.
        MicApplyTipsView micApplyTipsView = new MicApplyTipsView(Objects.requireNonNull(getContext()));
        micApplyTipsView.setupMicApplyTipsView(goAppScale);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The tips sit on the end side in both left-to-right and
        // right-to-left layouts.
        layoutParams.gravity = Gravity.END;
        this.addView(micApplyTipsView, layoutParams);
        micApplyTipsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first run, so later layout passes do not restart
                // the slide.
                micApplyTipsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Once its width is known the tips slide in from the end side.
                int width = micApplyTipsView.getWidth();
                micApplyTipsView.setTranslationX(getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -width : width);
                micApplyTipsView.animate().translationX(0f).setDuration(300L).start();
            }
        });
    }
}
