/*
 * Reads one XML element's attributes into a view id and an optional layout reference. When that
 * reference names a layout resource, the layout is inflated once and its ConstraintLayout is
 * passed to a new ConstraintSetBuilder through cloneFrom. Touch areas are then added in order and
 * hit-tested by findTouchArea.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class TouchAreaLayout {

    public int viewId;

    public int layoutId = -1;

    public final ArrayList touchAreas = new ArrayList();

    public ConstraintSetBuilder constraintSet;

    public TouchAreaLayout(Context context, XmlResourceParser xmlParser) {
        // Attributes come from the parser's current element, so the parser must already be on the
        // start tag being read.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), StyleableAttrs.TOUCH_AREA_LAYOUT);

        // getIndexCount covers only the attributes actually set, so unset ones keep the field
        // defaults, viewId 0 and layoutId -1.
        for (int i = 0, count = a.getIndexCount(); i < count; i++) {
            int attribute = a.getIndex(i);

            // 0 and 1 are positions within StyleableAttrs.TOUCH_AREA_LAYOUT, not attribute ids.
            if (attribute == 0) {
                viewId = a.getResourceId(attribute, viewId);
            } else if (attribute == 1) {
                layoutId = a.getResourceId(attribute, layoutId);
                String type = context.getResources().getResourceTypeName(layoutId);
                context.getResources().getResourceName(layoutId);
                // Only a layout resource carries constraints to copy
                if ("layout".equals(type)) {
                    constraintSet = new ConstraintSetBuilder();
                    // The inflated root must be a ConstraintLayout or this cast throws; it has no
                    // parent and serves only as the source of constraints.
                    constraintSet.cloneFrom((ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, null));
                }
            }
        }

        // Returns the TypedArray for reuse; it must not be read after this.
        a.recycle();
    }

    public final void addTouchArea(TouchArea touchArea) {
        touchAreas.add(touchArea);
    }

    /**
     * Checks areas in insertion order and returns the index of the first one containing the point,
     * or -1 when none does or the list is empty.
     */
    public final int findTouchArea(float x, float y) {
        for (int i = 0; i < touchAreas.size(); i++) {
            TouchArea touchArea = (TouchArea) touchAreas.get(i);
            if (touchArea.contains(x, y)) {
                return i;
            }
        }

        return -1;
    }
}
