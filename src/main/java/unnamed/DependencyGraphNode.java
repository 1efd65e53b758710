/*
 * Measures the length a widget run needs along one orientation by walking links between connected
 * nodes. computeEarliestTime follows each node's k list forward, adding each target's f and
 * keeping the largest position, and computeLatestTime mirrors it keeping the smallest. Both stop
 * at nodes whose run is a c, and they cross a run by its j() length only from that run's start or
 * end node. computeWaitTime checks whether the widget run's ends link to the container's and
 * combines both walks with margins and bias.
 */
package unnamed;

import java.util.ArrayList;

public final class DependencyGraphNode {
    /**
     * Created in the instance initializer, so every constructor gets a non-null list.
     */
    public final ArrayList dependents;
    public androidx.constraintlayout.core.widgets.analyzer.h widget = null;

    /**
     * From position 0, one outside target with f 8 that has no further targets and is not its
     * run's start returns max(0, 8) = 8.
     */
    public static long computeEarliestTime(androidx.constraintlayout.core.widgets.analyzer.a node, long position) {
        androidx.constraintlayout.core.widgets.analyzer.h run = node.d;
        ArrayList targets = node.k;
        if (run instanceof androidx.constraintlayout.core.widgets.analyzer.c) {
            return position;
        }
        int size = targets.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            LayoutDependency dependency = (LayoutDependency) targets.get(i);
            // Only targets in other runs recurse; targets in the same run and entries that are not
            // a nodes are skipped.
            if ((dependency instanceof androidx.constraintlayout.core.widgets.analyzer.a)
                    && ((androidx.constraintlayout.core.widgets.analyzer.a) dependency).d != run) {
                androidx.constraintlayout.core.widgets.analyzer.a target = (androidx.constraintlayout.core.widgets.analyzer.a) dependency;
                result = Math.max(result, computeEarliestTime(target, target.f + position));
            }
        }
        androidx.constraintlayout.core.widgets.analyzer.a start = run.h_3;
        androidx.constraintlayout.core.widgets.analyzer.a end = run.i;
        // Only the start node crosses its run: with position 0, j() 100, and start and end nodes
        // with no outside targets where end has f 10, the end walk gives 100 and shifted - end.f
        // gives 90, so 100 is returned.
        if (node != start) {
            return result;
        }
        long shifted = run.j() + position;
        return Math.max(Math.max(result, computeEarliestTime(end, shifted)), shifted - end.f);
    }

    /**
     * Keeps the minimum, so the result never exceeds position and callers negate it; from 0, one
     * outside target with f -8 and nothing further gives -8.
     */
    public static long computeLatestTime(androidx.constraintlayout.core.widgets.analyzer.a node, long position) {
        androidx.constraintlayout.core.widgets.analyzer.h run = node.d;
        ArrayList targets = node.k;
        if (run instanceof androidx.constraintlayout.core.widgets.analyzer.c) {
            return position;
        }
        int size = targets.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            LayoutDependency dependency = (LayoutDependency) targets.get(i);
            if ((dependency instanceof androidx.constraintlayout.core.widgets.analyzer.a)
                    && ((androidx.constraintlayout.core.widgets.analyzer.a) dependency).d != run) {
                androidx.constraintlayout.core.widgets.analyzer.a target = (androidx.constraintlayout.core.widgets.analyzer.a) dependency;
                result = Math.min(result, computeLatestTime(target, target.f + position));
            }
        }
        androidx.constraintlayout.core.widgets.analyzer.a start = run.h_3;
        androidx.constraintlayout.core.widgets.analyzer.a end = run.i;
        // Only the end node crosses back, to position minus j().
        if (node != end) {
            return result;
        }
        long shifted = position - run.j();
        return Math.min(Math.min(result, computeLatestTime(start, shifted)), shifted - start.f);
    }

    public final void addDependent(androidx.constraintlayout.core.widgets.analyzer.h run) {
        this.dependents.add(run);
    }

    /**
     * Returns 0 for a run of another orientation: an OrientedRun with a different orientation
     * value, or else a run that is not an e when orientation is 0 or not a g otherwise.
     */
    public final long computeWaitTime(WidgetContainer container, int orientation) {
        boolean startConnected;
        float bias;
        androidx.constraintlayout.core.widgets.analyzer.h run = this.widget;
        if (!(run instanceof OrientedRun)) {
            if (orientation == 0) {
                if (!(run instanceof androidx.constraintlayout.core.widgets.analyzer.e)) {
                    return 0L;
                }
            } else if (!(run instanceof androidx.constraintlayout.core.widgets.analyzer.g)) {
                return 0L;
            }
        } else if (((OrientedRun) run).orientation != orientation) {
            return 0L;
        }
        androidx.constraintlayout.core.widgets.analyzer.a containerStart =
                (orientation == 0 ? container.horizontalRun : container.verticalRun).h_3;
        androidx.constraintlayout.core.widgets.analyzer.a containerEnd =
                (orientation == 0 ? container.horizontalRun : container.verticalRun).i;
        androidx.constraintlayout.core.widgets.analyzer.a runStartRef = run.h_3;
        androidx.constraintlayout.core.widgets.analyzer.a runStart = run.h_3;
        androidx.constraintlayout.core.widgets.analyzer.a runEnd = run.i;
        if (runStartRef.l.contains(containerStart)) {
            startConnected = true;
        } else {
            startConnected = false;
        }
        boolean endConnected = runEnd.l.contains(containerEnd);
        long size = run.j();
        if (startConnected && endConnected) {
            long maxStart = computeEarliestTime(runStart, 0L);
            long minEnd = -computeLatestTime(runEnd, 0L);
            long startGap = maxStart - size;
            int endMargin = runEnd.f;
            // Each margin is applied only if the gap stays at or above zero afterwards.
            if (startGap >= (-endMargin)) {
                startGap += endMargin;
            }
            long endGap = (minEnd - size) - runStart.f;
            long startMargin = runStart.f;
            if (endGap >= startMargin) {
                endGap -= startMargin;
            }
            LayoutWidget layoutWidget = run.b;
            if (orientation == 0) {
                bias = layoutWidget.horizontalBias;
            } else if (orientation == 1) {
                bias = layoutWidget.verticalBias;
            } else {
                layoutWidget.getClass();
                bias = -1.0f;
            }
            // With startGap 30, endGap 70 and bias 0.3, total is (long)(42.86 + 233.33) = 276 and
            // startPart is (long)(82.8 + 0.5) = 83; a bias of 0 or below, including the -1 set
            // above, gives total 0.
            float total = bias > 0.0f ? (long) ((startGap / (1.0f - bias)) + (endGap / bias)) : 0L;
            long startPart = (long) ((total * bias) + 0.5f);
            long combined = startPart + size + (long) LayoutMath.complementScale(1.0f, bias, total, 0.5f);
            return (runStart.f + combined) - runEnd.f;
        }
        // Only the start is linked: the forward walk seeded at start.f, but never less than
        // start.f plus size.
        if (startConnected) {
            return Math.max(computeEarliestTime(runStart, runStart.f), runStart.f + size);
        }
        // Only the end is linked: the negated backward walk seeded at end.f, but never less than
        // size minus end.f.
        if (endConnected) {
            return Math.max(-computeLatestTime(runEnd, runEnd.f), (-runEnd.f) + size);
        }
        return (run.j() + runStart.f) - runEnd.f;
    }

    public DependencyGraphNode(androidx.constraintlayout.core.widgets.analyzer.h run) {
        this.widget = run;
    }

    {
        this.dependents = new ArrayList();
    }
}
