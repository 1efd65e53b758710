package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * The video master room's short-match warning bar (layout view_room_short_match_warn): the room adds
 * it under its info view, shows it once laid out and takes it away after {@link #durationMillis}.
 * Only one is on screen at a time ({@link #currentRef}); it goes with the screen's view.
 */
public final class RoomShortMatchWarnView extends FrameLayout {
    /** The warning on screen now, if any. */
    public static WeakReference currentRef;

    public RoomShortMatchWarnBinding binding;
    public LifecycleOwner lifecycleOwner;
    public Handler handler;
    public long durationMillis;
    public boolean dismissed;

    /** Takes the warning away when the screen's view is destroyed. */
    public final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            dismiss();
        }
    };

    public RoomShortMatchWarnView(Context context) {
        super(context);
    }

    public void initView() {
        if (binding == null) {
            binding = RoomShortMatchWarnBinding.inflate(LayoutInflater.from(getContext()));
            addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Back to a fresh, unmoved bar before it is shown again. */
    public void resetState() {
        animate().cancel();
        setAlpha(1f);
        setTranslationY(0f);
    }

    /** Slides the bar in from above its place. */
    public void show() {
        if (dismissed) {
            return;
        }
        setTranslationY(-getHeight());
        setVisibility(View.VISIBLE);
        animate().translationY(0f).setDuration(300L).start();
    }

    /** Fades the bar out and removes it; a second call does nothing. */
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
        if (currentRef != null && currentRef.get() == this) {
            currentRef = null;
        }
        animate().alpha(0f).setDuration(300L).withEndAction(() -> {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
        }).start();
    }
}
