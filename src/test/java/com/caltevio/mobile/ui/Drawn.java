/*
 * Checks that a control is on the screen as a user meets it, and taps it the way a finger does.
 * assertShows fails if the view is hidden, has zero size, draws no text, image or background, or
 * has its centre clipped. It also fails if a probe touch at the centre is taken by a view that is
 * neither the control, one of its ancestors nor one of its descendants. touchTaker runs that
 * probe: it sends a down event through the root, follows each ViewGroup's touch target to the
 * deepest taker, then cancels the gesture. Both public methods need the view attached and laid out
 * first, since they use its window location.
 */
package com.caltevio.mobile.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * What a user meets of a control: it is shown, takes room once laid out, draws a word or a picture, and a touch at
 * its centre, dispatched through its window's root, reaches it.
 */
public final class Drawn {
    private Drawn() {
    }

    public static void assertShows(View view) {
        // Failure messages name the view by its id's resource entry name, or by its toString when
        // it has no id.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " measures " + view.getWidth() + " x " + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " draws no word or picture", draws(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates and uses integer halves: a view 101 wide whose left
        // edge is at 20 gives x = 20 + 50 = 70.
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        Rect visible = new Rect();
        // getGlobalVisibleRect is false when the view is clipped away entirely. The contains check
        // also fails when only a part of the view shows and that part misses the centre.
        assertTrue(name + "'s centre is off the screen or outside its parents",
                view.getGlobalVisibleRect(visible) && visible.contains(x, y));
        View taker = touchTaker(view.getRootView(), x, y);
        // A descendant taking the touch (an inner child of the control) or an ancestor handling it
        // both count as reaching the view. Only an unrelated view on top is reported.
        if (taker != null && !isWithin(taker, view) && !isWithin(view, taker)) {
            throw new AssertionError(name + " is covered by " + describe(taker));
        }
    }

    /** A finger's tap at the view's centre: down and up dispatched through its window's root, then the main looper idled. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap uses float halves, so a width of 101 gives a centre 50.5 past the left edge.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling runs work posted during dispatch, such as the click View posts on ACTION_UP, so
        // its effects are visible when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view a touch down at x, y of the root takes (the deepest touch target), or null if none takes it; then cancelled. */
    private static View touchTaker(View root, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        try {
            // If no view in the hierarchy consumes the down, nothing takes the touch and the
            // result is null; the finally block still cancels.
            if (!root.dispatchTouchEvent(down)) return null;
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View taker = root;
            // Each ViewGroup keeps the child that took the down in its mFirstTouchTarget's child
            // field. The walk stops at a non-group or at a group with no target, which handled the
            // touch itself. For root, FrameLayout, Button it goes root to FrameLayout to Button
            // and stops at Button.
            for (Object target; taker instanceof ViewGroup && (target = first.get(taker)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                taker = (View) child.get(target);
            }
            return taker;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            // The cancel clears the touch targets and pressed state left by the probe down, so a
            // later tap starts from a clean gesture.
            root.dispatchTouchEvent(cancel);
            down.recycle();
            cancel.recycle();
        }
    }

    private static boolean isWithin(View inner, View outer) {
        // The walk climbs parents until one is not a View, which is the window's root holder or
        // null.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) return true;
        }
        return false;
    }

    private static String describe(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        // A view without a resolvable id is named by its class and then its parents, e.g.
        // "ImageView in LinearLayout in content", stopping at the first ancestor whose id
        // resolves.
        return view.getClass().getSimpleName() + (view.getParent() instanceof View ? " in " + describe((View) view.getParent()) : "");
    }

    /**
     * A view draws if it is visible and has a background, non-empty text, a compound drawable or
     * an image drawable. A group also draws if any child draws by the same test, so a child that
     * is not VISIBLE adds nothing.
     */
    private static boolean draws(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getBackground() != null) return true;
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) return true;
            for (Drawable drawable : ((TextView) view).getCompoundDrawables()) if (drawable != null) return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (draws(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
