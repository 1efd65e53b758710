/*
 * Resolves the position of a guideline inside the constraint dependency graph. d() links the
 * guideline's start node to the parent's start or end node: it uses a begin offset, a negative end
 * offset, or a percent flag, and it makes the guideline widget's own start and end nodes depend on
 * that start node. When the parent end resolves, a() computes the percent position, and e() writes
 * the resolved value into the widget's x or y coordinate depending on orientation.
 */
package unnamed;

/**
 * Dependency run of a guideline: its start node follows the parent's start or end with an
 * offset, or a percentage of the parent's size.
 */
public final class CenterAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.h {
    /**
     * The widget's own horizontal and vertical runs are reset, and the guideline's orientation is
     * copied into this run.
     */
    public CenterAnalyzer(GuidelineWidget guideline) {
        super(guideline);
        guideline.horizontalRun.f();
        guideline.verticalRun.f();
        this.f_3 = guideline.orientation;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void f() {
        this.h_3.c();
    }

    @Override
    public final void e() {
        // Orientation 1 stores the value in resolvedX, and any other orientation stores it in
        // resolvedY.
        LayoutWidget widget = this.b;
        if (((GuidelineWidget) widget).orientation == 1) {
            widget.resolvedX = this.h_3.g;
        } else {
            widget.resolvedY = this.h_3.g;
        }
    }

    @Override
    public final void a(LayoutDependency dependency) {
        androidx.constraintlayout.core.widgets.analyzer.a start = this.h_3;
        // Runs only for a percent guideline whose start node is not yet resolved; offset
        // guidelines and nodes that are already resolved return here.
        if (start.j || !start.c) {
            return;
        }
        androidx.constraintlayout.core.widgets.analyzer.a target =
                (androidx.constraintlayout.core.widgets.analyzer.a) start.l.get(0);
        // The first target is the parent's end node, and its value is scaled by percent and
        // rounded; for example, 333 × 0.5 = 166.5, plus 0.5 gives 167.
        start.d((int) ((target.g * ((float) ((GuidelineWidget) this.b).percent)) + 0.5f));
    }

    /**
     * Links the two nodes in both directions: node is added to the start node's dependents, and
     * the start node is added to node's targets.
     */
    public final void addDependency(androidx.constraintlayout.core.widgets.analyzer.a node) {
        this.h_3.k.add(node);
        node.l.add(this.h_3);
    }

    @Override
    public final void d() {
        androidx.constraintlayout.core.widgets.analyzer.a start = this.h_3;
        GuidelineWidget guideline = (GuidelineWidget) this.b;
        int begin = guideline.beginOffset;
        int end = guideline.endOffset;
        int orientation = guideline.orientation;
        if (orientation == 1) {
            // A value of -1 means the offset is unset; begin takes priority over end, and when
            // both are unset the guideline falls back to percent mode.
            if (begin != -1) {
                start.l.add(this.b.parent.horizontalRun.h_3);
                this.b.parent.horizontalRun.h_3.k.add(start);
                start.f = begin;
            } else if (end != -1) {
                start.l.add(this.b.parent.horizontalRun.i);
                this.b.parent.horizontalRun.i.k.add(start);
                // The end offset is stored negated, so an end of 20 places the guideline 20 units
                // before the parent's end.
                start.f = -end;
            } else {
                start.b = true;
                start.l.add(this.b.parent.horizontalRun.i);
                this.b.parent.horizontalRun.i.k.add(start);
            }
            // The guideline widget's own start and end nodes are made to depend on this start
            // node, so they resolve after it.
            addDependency(this.b.horizontalRun.h_3);
            addDependency(this.b.horizontalRun.i);
            return;
        }
        if (begin != -1) {
            start.l.add(this.b.parent.verticalRun.h_3);
            this.b.parent.verticalRun.h_3.k.add(start);
            start.f = begin;
        } else if (end != -1) {
            start.l.add(this.b.parent.verticalRun.i);
            this.b.parent.verticalRun.i.k.add(start);
            start.f = -end;
        } else {
            start.b = true;
            start.l.add(this.b.parent.verticalRun.i);
            this.b.parent.verticalRun.i.k.add(start);
        }
        addDependency(this.b.verticalRun.h_3);
        addDependency(this.b.verticalRun.i);
    }
}
