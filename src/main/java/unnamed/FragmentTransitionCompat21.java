/*
 * Implements the TransitionImpl operations on android.transition, casting each Object argument to
 * a Transition or TransitionSet. The merge methods build TransitionSets, the target methods edit
 * which views transitions act on, and the others attach epicenter callbacks and listeners.
 * addTargets and updateTargets walk a TransitionSet tree recursively and change only leaf
 * transitions. Leaves that already target by id, name or type are left alone.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTransitionCompat21 extends TransitionImpl {
    // True when the transition is targeted by id, name or type.
    public static boolean hasEmptyTargets(Transition transition) {
        return !TransitionImpl.isEmpty(transition.getTargetIds()) || !TransitionImpl.isEmpty(transition.getTargetNames()) || !TransitionImpl.isEmpty(transition.getTargetTypes());
    }

    @Override
    public final void setSharedTargets(Object obj, Object obj2, ArrayList arrayList, Object obj3, ArrayList arrayList2) {
        ((Transition) obj).addListener(new SharedTransitionListener(this, obj2, arrayList, obj3, arrayList2));
    }

    @Override
    public final void setCapturedViews(Object obj, View view, ArrayList arrayList) {
        TransitionSet transitionSet = (TransitionSet) obj;
        List<View> targets = transitionSet.getTargets();
        targets.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TransitionImpl.gatherTransitioningViews((View) arrayList.get(i), targets);
        }
        targets.add(view);
        arrayList.add(view);
        addTargets(arrayList, transitionSet);
    }

    @Override
    public final void setEpicenter(Object obj, Rect rect) {
        ((Transition) obj).setEpicenterCallback(new EpicenterRectCallback(1, rect));
    }

    /**
     * Measures the view's on-screen bounds once, at call time, and hands that snapshot to the
     * callback; a null view leaves the epicenter unchanged.
     */
    @Override
    public final void setEpicenterFromView(View view, Object obj) {
        if (view != null) {
            Transition transition = (Transition) obj;
            Rect rect = new Rect();
            TransitionImpl.getBoundsOnScreen(view, rect);
            transition.setEpicenterCallback(new EpicenterRectCallback(0, rect));
        }
    }

    @Override
    public final void setExitTargets(Object obj, View view, ArrayList arrayList) {
        ((Transition) obj).addListener(new ViewTransitionListener(view, arrayList));
    }

    @Override
    public final void setEndListener(Object obj, TransitionSignal signal, TransitionEndAction endAction) {
        ((Transition) obj).addListener(new TransitionEndListener(endAction));
    }

    @Override
    public final void addTargets(ArrayList arrayList, Object obj) {
        Transition transition = (Transition) obj;
        if (transition != null) {
            int i;
            if (transition instanceof TransitionSet) {
                TransitionSet transitionSet = (TransitionSet) transition;
                int transitionCount = transitionSet.getTransitionCount();
                for (i = 0; i < transitionCount; i++) {
                    addTargets(arrayList, transitionSet.getTransitionAt(i));
                }
                return;
            }
            // A leaf gets the views only when it has no id, name or type targets and no view
            // targets yet, so targets set elsewhere are kept.
            if (!hasEmptyTargets(transition) && TransitionImpl.isEmpty(transition.getTargets())) {
                i = arrayList.size();
                for (int i2 = 0; i2 < i; i2++) {
                    transition.addTarget((View) arrayList.get(i2));
                }
            }
        }
    }

    @Override
    public final void addTarget(View view, Object obj) {
        ((Transition) obj).addTarget(view);
    }

    @Override
    public final void beginDelayedTransition(ViewGroup viewGroup, Object obj) {
        TransitionManager.beginDelayedTransition(viewGroup, (Transition) obj);
    }

    @Override
    public final boolean canHandle(Object obj) {
        return obj instanceof Transition;
    }

    @Override
    public final Object cloneTransition(Object obj) {
        return obj != null ? ((Transition) obj).clone() : null;
    }

    @Override
    public final Object mergeInSequence(Object obj, Object obj2, Object obj3) {
        Transition transition = (Transition) obj;
        Transition transition2 = (Transition) obj2;
        Transition transition3 = (Transition) obj3;
        if (transition != null && transition2 != null) {
            transition = new TransitionSet().addTransition(transition).addTransition(transition2).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        } else if (transition == null) {
            transition = transition2;
        }
        if (transition3 != null) {
            TransitionSet transitionSet = new TransitionSet();
            if (transition != null) {
                transitionSet.addTransition(transition);
            }
            transitionSet.addTransition(transition3);
            return transitionSet;
        }
        return transition;
    }

    @Override
    public final Object mergeTogether(Object obj, Object obj2) {
        // obj may be null, but obj2 is added without a check, so callers pass a non-null second
        // transition.
        TransitionSet transitionSet = new TransitionSet();
        if (obj != null) {
            transitionSet.addTransition((Transition) obj);
        }
        transitionSet.addTransition((Transition) obj2);
        return transitionSet;
    }

    @Override
    public final Object wrapInSet(Object obj) {
        // Null in gives null out; otherwise the result is a new set with one child.
        if (obj == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) obj);
        return transitionSet;
    }

    @Override
    public final void replaceTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        // The top-level set's own targets become exactly arrayList2, then its children are
        // adjusted through updateTargets.
        TransitionSet transitionSet = (TransitionSet) obj;
        if (transitionSet != null) {
            transitionSet.getTargets().clear();
            transitionSet.getTargets().addAll(arrayList2);
            updateTargets(transitionSet, arrayList, arrayList2);
        }
    }

    /**
     * Swaps old targets (arrayList) for new ones (arrayList2) on each leaf whose view targets
     * match the old list in size and content, order ignored. For example, targets [A, B] with old
     * [B, A] and new [C] end as [C], while targets [A, B, X] stay unchanged.
     */
    public final void updateTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        Transition transition = (Transition) obj;
        int i;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();
            for (i = 0; i < transitionCount; i++) {
                updateTargets(transitionSet.getTransitionAt(i), arrayList, arrayList2);
            }
        } else if (!hasEmptyTargets(transition)) {
            List<View> targets = transition.getTargets();
            if (targets != null && targets.size() == arrayList.size() && targets.containsAll(arrayList)) {
                // A null new list adds nothing, but the old targets are still removed.
                i = arrayList2 == null ? 0 : arrayList2.size();
                for (int i2 = 0; i2 < i; i2++) {
                    transition.addTarget((View) arrayList2.get(i2));
                }
                for (i = arrayList.size() - 1; i >= 0; i--) {
                    transition.removeTarget((View) arrayList.get(i));
                }
            }
        }
    }
}
