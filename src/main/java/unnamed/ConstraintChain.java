/*
 * Groups solver widgets under a chain id and measures them together. addWidget keeps the widget
 * list free of duplicates. mergeInto and absorb copy this chain's widgets into the chain whose
 * chainId equals matchId and retag them with that id. measure loads the shared parent and every
 * widget into a SolverSystem, minimizes it, and returns the parent's extent on one axis. The
 * widgets list must be assigned before any of these methods run.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ConstraintChain {

    /**
     * The id other chains compare against through their matchId.
     */
    public int chainId;
    /**
     * Id of the chain to merge into. -1 means no target, and mergeInto then absorbs nothing.
     */
    public int matchId;
    /**
     * toString reads 0, 1 and 2 as horizontal, vertical and both. absorb writes horizontalGroup
     * only for 0, so 2 writes verticalGroup.
     */
    public int orientation;
    public static int nextId;
    public ArrayList widgets;
    public ArrayList measures;

    /**
     * Returns false and leaves the list unchanged when the widget is already present, so absorbing
     * the same widget twice stores it once.
     */
    public boolean addWidget(SolverWidget widget) {
        if (widgets.contains(widget)) return false;
        widgets.add(widget);
        return true;
    }

    /**
     * Absorbs into every listed chain whose chainId equals matchId, but only when a target is set
     * and this chain is non-empty. An empty chain removes itself from arrayList instead. absorb
     * never shrinks this chain's own list.
     */
    public void mergeInto(ArrayList arrayList) {
        int size = widgets.size();
        if (matchId != -1 && size > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (matchId == ((ConstraintChain) arrayList.get(i)).chainId) {
                    absorb(orientation, (ConstraintChain) arrayList.get(i));
                }
            }
        }
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    /**
     * Returns 0 for an empty chain. The first widget's parent serves as the container for the
     * whole chain. The solver is reset and filled with the parent and each widget. Chain
     * constraints are added only when the parent has chains on the requested axis. If minimize
     * throws, the stack trace is printed and measuring carries on.
     */
    public int measure(SolverSystem system, int axis) {
        int start;
        ArrayList arrayList = widgets;
        int size = arrayList.size();
        int result = 0;
        if (size == 0){
            return result;
        }
        SolverWidget widget =((SolverWidget) arrayList.get(0));
        SolverWidgetContainer parent =widget.parent;
        system.reset();
        parent .addToSolver(system, false);
        int i = 0;
        while (i < arrayList.size()) {
            SolverWidget widget1 =(SolverWidget) arrayList.get(i);
            widget1.addToSolver(system,false);
            i += 1;
        }
        if (axis == 0 && parent .horizontalChainCount > 0) {
            SvgaLoader.applyChainConstraints(parent , system, arrayList, 0);
        }
        if (axis == 1 && parent .verticalChainCount > 0) {
            SvgaLoader.applyChainConstraints(parent , system, arrayList, 1);
        }
        try {
            system.minimize();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Rebuilt on every call, with one BillingLogger2 per widget in widget order.
        measures = new ArrayList();
        int j = 0;
        while (j < arrayList.size()) {
            SolverWidget widget2 = (SolverWidget) arrayList.get(j);
            BillingLogger2 billingLogger2 = new BillingLogger2(0);
            new WeakReference(widget2);
            SolverSystem.getObjectValue(widget2.left);
            SolverSystem.getObjectValue(widget2.top);
            SolverSystem.getObjectValue(widget2.right);
            SolverSystem.getObjectValue(widget2.bottom);
            SolverSystem.getObjectValue(widget2.baseline);
            measures.add(billingLogger2);
            j += 1;
        }
        int end;
        // Axis 0 measures left to right and any other axis measures top to bottom. For example,
        // left 10 and right 250 return 240. The solver is reset before returning so the next call
        // starts empty.
        if (axis == 0) {
            start = SolverSystem.getObjectValue(parent .left);
            end = SolverSystem.getObjectValue(parent .right);
            system.reset();
            return end - start;
        }
        else
        {
            start = SolverSystem.getObjectValue(parent .top);
            end = SolverSystem.getObjectValue(parent .bottom);
            system.reset();
            return end - start;
        }
    }

    /**
     * Adds each widget to chain, skipping ones it already holds. For orientation 0 it sets each
     * widget's horizontalGroup to chain's id, otherwise its verticalGroup. It then points matchId
     * at that id, and this chain keeps its own widgets.
     */
    public void absorb(int orientation, ConstraintChain chain) {
        int targetId = chain.chainId;
        final Iterator it = widgets.iterator();
        while (it.hasNext()) {
            SolverWidget widget2 = (SolverWidget) it.next();
            chain.addWidget(widget2);
            if (orientation == 0) {
                widget2.horizontalGroup = targetId;
            }
            else {
                widget2.verticalGroup = targetId;
            }
        }
        matchId = targetId;
    }

    /**
     * Produces text such as "Vertical [3] < a b >" from each widget's debugName. Orientations
     * outside 0 to 2 print Unknown.
     */
    public String toString() {
        String s = orientation == 0 ? "Horizontal" : orientation == 1 ? "Vertical" : orientation == 2 ? "Both" : "Unknown";
        String str;
        str = s+ " ["+ chainId+ "]"+ " <";

        ArrayList widgets = this.widgets;
        final Iterator it = widgets.iterator();
        while (it.hasNext()) {
            SolverWidget widget2 = (SolverWidget) it.next();
            str+=" "+ widget2.debugName;
        }
        str += " >";
        return str;
    }

}
