package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Arrays of this element specify what state the ConstraintLayout can be in.
 * <ul>
 *   <li>minWidth specifies the minimum width the ConstraintLayout can be in this state to match
 *   <li>minHeight specifies the minimum Height the ConstraintLayout can be in this state to
 *       match
 *   <li>maxWidth specifies the maximum width the ConstraintLayout can be in this state to match
 *   <li>maxHeight specifies the maximum Height the ConstraintLayout can be in this state to
 *       match
 * </ul>
 */
public final class ConstraintState {
  /**
   * NaN means no bound, so a state that sets none of the four matches any size.
   */
  public float minWidth = Float.NaN;
  public float minHeight = Float.NaN;
  public float maxWidth = Float.NaN;
  public float maxHeight = Float.NaN;
  public int layoutId = -1;
  public ConstraintSetBuilder constraintSet;

  public ConstraintState(Context context, XmlResourceParser parser) {
    // The indices returned by getIndex are positions within ConstraintStyleables.variant, so the
    // branches on 0 to 4 rely on that array's order.
    TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ConstraintStyleables.variant);
    int N = a.getIndexCount();
    for (int i = 0; i < N; i++) {
      int attr = a.getIndex(i);
      if (attr == 0) {
        layoutId = a.getResourceId(attr, layoutId);
        String type = context.getResources().getResourceTypeName(layoutId);
        String name = context.getResources().getResourceName(layoutId);
        // Only a layout resource gets a constraint set. Any other resource type still sets
        // layoutId but leaves constraintSet null.
        if ("layout".equals(type)) {
          ConstraintSetBuilder constraints = new ConstraintSetBuilder();
          constraintSet = constraints;
          // The inflated root must be a ConstraintLayout, or the cast throws.
          constraints.cloneFrom((ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, null));
        }
      } else if (attr == 1) {
        maxHeight = a.getDimension(attr, maxHeight);
      } else if (attr == 2) {
        minHeight = a.getDimension(attr, minHeight);
      } else if (attr == 3) {
        maxWidth = a.getDimension(attr, maxWidth);
      } else if (attr == 4) {
        minWidth = a.getDimension(attr, minWidth);
      } else {
        Log.v("ConstraintLayoutStates", "Unknown tag");
      }
    }
    a.recycle();
  }

  /**
   * Bounds are inclusive. For example, with minWidth 600, a width of 599 fails and 600 matches.
   */
  public final boolean matches(float width, float height) {
    if (!Float.isNaN(minWidth) && width < minWidth) {
      return false;
    }
    if (!Float.isNaN(minHeight) && height < minHeight) {
      return false;
    }
    if (!Float.isNaN(maxWidth) && width > maxWidth) {
      return false;
    }
    return Float.isNaN(maxHeight) || !(height > maxHeight);
  }
}
