package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The one-time guide of a video room's interaction gift menu: a dimmed overlay over the room whose
 * buttons sit just above the menu. Closing it tells the room whether the user chose to try the
 * menu (the primary button) or skipped it.
 */
public final class GiftMenuGuideView extends FrameLayout {
    public ViewGuideVideoGiftMenuBinding binding;

    /** What the room does once the guide closes: true when the user chose to try the menu. */
    private Function1<Boolean, Unit> action;

    // bit 2 of defaultsMask set means attrs was not supplied
    public GiftMenuGuideView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    /** Places the buttons above anchor (the gift menu) once laid out, and keeps the room's answer. */
    public void show(View anchor, Function1<Boolean, Unit> action) {
        this.action = action;
        post(() -> {
            // The guide's layout is inflated into this view: its one child holds the buttons.
            View buttons = getChildAt(0);
            if (buttons == null) {
                return;
            }
            int[] anchorAt = new int[2];
            int[] selfAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            getLocationInWindow(selfAt);
            buttons.setX(anchorAt[0] - selfAt[0]);
            buttons.setY(Math.max(0, anchorAt[1] - selfAt[1] - buttons.getHeight()));
        });
    }

    /** Takes the guide off the room and gives the room the user's choice. */
    public void close(boolean tried) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        Function1<Boolean, Unit> answer = action;
        action = null;
        if (answer != null) {
            answer.invoke(tried);
        }
    }
}
