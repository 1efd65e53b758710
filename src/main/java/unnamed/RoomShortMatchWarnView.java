package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * The short-match warning of the video room owner's screen: a message strip the room adds under
 * its info view for durationMillis. One is shown at a time (currentRef); it goes when dismissed,
 * when its time is up or when the screen's view is destroyed.
 */
public final class RoomShortMatchWarnView extends FrameLayout {
    /** The warning on screen now, if any. */
    public static WeakReference<RoomShortMatchWarnView> currentRef;

    public RoomShortMatchWarnBinding binding;
    public LifecycleOwner lifecycleOwner;
    public boolean dismissed;
    public long durationMillis;
    public Handler handler;

    /** Dismisses the warning when the screen's view is destroyed. */
    public final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
        }
    };

    public RoomShortMatchWarnView(Context context) {
        super(context);
    }

    /** Inflates the warning's icon and text; a tap on it dismisses the warning. */
    public void initView() {
        binding = RoomShortMatchWarnBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setOnClickListener(v -> dismiss());
    }

    /** Back to fully shown and unmoved, before the warning is shown again. */
    public void resetState() {
        animate().cancel();
        setAlpha(1f);
        setTranslationY(0f);
    }

    /** Removes the warning, its pending time-out and its lifecycle watch; a second call does nothing. */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (currentRef != null && currentRef.get() == this) {
            currentRef = null;
        }
    }
}
