/*
 * Abstract bridge for transition operations on untyped transition objects, with static helpers for
 * shared-element transitions. Subclasses supply the operations for whatever transition type they
 * accept, which canHandle reports. The helpers collect named views under a root, compute a view's
 * rectangle in screen coordinates for use as an epicenter, and strip or swap transition names. The
 * swap hands the original names to a listener that runs once before the next draw.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class TransitionImpl {

    public abstract void addTarget(@NonNull View view, @NonNull Object transition);

    public abstract void addTargets(@NonNull ArrayList views, @NonNull Object transition);

    public abstract void addTransitionListener(@NonNull Object transition, @NonNull TransitionCallback callback, @NonNull ScrollToPositionTask task);

    public abstract void beginDelayedTransition(@NonNull ViewGroup sceneRoot, @Nullable Object transition);

    public abstract boolean canHandle(@NonNull Object transition);

    @Nullable
    public abstract Object cloneTransition(@Nullable Object transition);

    @Nullable
    public abstract Object copyTransition(@Nullable Object transition);

    @Nullable
    public abstract Object mergeTransitions(@Nullable Object first, @Nullable Object second, @Nullable Object third);

    public abstract void replaceTargets(@NonNull Object transition, @NonNull ArrayList oldTargets, @NonNull ArrayList newTargets);

    public abstract void setCapturedViews(@NonNull Object transition, @NonNull View view, @NonNull ArrayList views);

    public abstract void setEpicenter(@NonNull Object transition, @NonNull Rect epicenter);

    public abstract void setExitTargets(@NonNull Object transition, @NonNull View view, @NonNull ArrayList views);

    public abstract void setSharedElementView(@NonNull View view, @NonNull Object transition);

    public abstract void setSharedTargets(@NonNull Object transition, @Nullable Object enterTransition, @NonNull ArrayList enterViews, @Nullable Object exitTransition, @NonNull ArrayList exitViews);

    @Nullable
    public abstract Object wrapInSet(@Nullable Object first, @Nullable Object second);

    /**
     * Appends to views every view reachable from viewRoot whose chain of ancestors, down from
     * viewRoot, all carry transition names, in breadth-first order. An unnamed viewRoot adds
     * nothing, and a viewRoot already in the list stops the call at once.
     */
    public static void gatherTransitioningViews(@NonNull View viewRoot, @NonNull List views) {
        int size = views.size();
        for (int i = 0; i < size; i++) {
            if (views.get(i) == viewRoot) {
                return;
            }
        }
        if (ViewTintHelper.getTransitionName(viewRoot) != null) {
            views.add(viewRoot);
        }
        // views.size() is read again on each pass, so children appended here are expanded in turn,
        // starting from the first entry this call added.
        for (int i = size; i < views.size(); i++) {
            View view = (View) views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int childCount = group.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View child = group.getChildAt(childIndex);
                    // only the views that were in the list before this call count as duplicates
                    boolean alreadyPresent = false;
                    for (int j = 0; j < size; j++) {
                        if (views.get(j) == child) {
                            alreadyPresent = true;
                            break;
                        }
                    }
                    if (!alreadyPresent && ViewTintHelper.getTransitionName(child) != null) {
                        views.add(child);
                    }
                }
            }
        }
    }

    /**
     * Leaves epicenter unchanged when the view is not attached. For example, with identity
     * matrices, a 100x50 view at left 10, top 20 in a root scrolled down 30 and placed on screen
     * at (0, 60) goes from (10, 20, 110, 70) to (10, -10, 110, 40) and then to (10, 50, 110, 100).
     */
    public static void getBoundsOnScreen(@NonNull View view, @NonNull Rect epicenter) {
        if (view.isAttachedToWindow()) {
            RectF bounds = new RectF();
            bounds.set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
            view.getMatrix().mapRect(bounds);
            // Applying the view's own matrix before the left and top offset places its transformed
            // box in the parent's coordinates.
            bounds.offset((float)view.getLeft(), (float)view.getTop());

            View parentView;
            ViewParent parent;
            // Each ancestor View removes its scroll, applies its own matrix and adds its position,
            // up to the topmost View ancestor.
            for(parent = view.getParent(); parent instanceof View; parent = parentView.getParent()) {
                parentView = (View) parent;
                bounds.offset((float) -parentView.getScrollX(), (float) -parentView.getScrollY());
                parentView.getMatrix().mapRect(bounds);
                bounds.offset((float) parentView.getLeft(), (float) parentView.getTop());
            }

            int[] screenLocation = new int[2];
            // The root view's screen location turns window-relative coordinates into screen
            // coordinates.
            view.getRootView().getLocationOnScreen(screenLocation);
            bounds.offset((float) screenLocation[0], (float) screenLocation[1]);
            // Each float edge is rounded on its own to the nearest integer.
            epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
        }

    }

    /**
     * Treats null the same as an empty list.
     */
    public static boolean isEmpty(@Nullable List list) {
        return list == null || list.isEmpty();
    }

    @NonNull
    public static ArrayList captureTransitionNames(@NonNull ArrayList views) {
        ArrayList names = new ArrayList();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            View view = (View) views.get(i);
            names.add(ViewTintHelper.getTransitionName(view));
            ViewTintHelper.setTransitionName(view, null);
        }
        return names;
    }

    /**
     * Moves transition names from sourceViews to namedViews: each named source view is cleared,
     * its name is mapped through renamedViews, and the first view in namedViews whose entry in
     * names equals the mapped name takes the source's original name. For example, a source named a
     * with a mapped to b and names [x, b] gives namedViews[1] the name a. sourceViews and names
     * must have at least as many entries as namedViews.
     */
    public static void swapSharedElementNames(@NonNull View viewRoot, @NonNull ArrayList sourceViews, @NonNull ArrayList namedViews, @NonNull ArrayList names, @NonNull CompactArrayMap renamedViews) {
        int size = namedViews.size();
        ArrayList origNames = new ArrayList();

        for (int i = 0; i < size; i++) {
            View view = (View) sourceViews.get(i);
            String origName = ViewTintHelper.getTransitionName(view);
            origNames.add(origName);
            if (origName != null) {
                ViewTintHelper.setTransitionName(view, null);
                // Every name found on a source view must be a key in renamedViews, or newName is
                // null and the equals call below throws NullPointerException.
                String newName = (String) renamedViews.get(origName);

                for (int j = 0; j < size; j++) {
                    if (newName.equals(names.get(j))) {
                        ViewTintHelper.setTransitionName((View) namedViews.get(j), origName);
                        break;
                    }
                }
            }
        }

        // origNames holds one entry per source view, with null for unnamed ones, and is handed to
        // a listener that runs once before the next draw of viewRoot.
        OneShotPreDrawListener.add(viewRoot, new SharedElementNameRestorer(size, namedViews, names, sourceViews, origNames));
    }

}
