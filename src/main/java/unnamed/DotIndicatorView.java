/*
 * Shows a row of dot images in which the dot at the current index carries the selected drawable
 * and the rest carry the unselected one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DotIndicatorView extends LinearLayout implements IndicatorView {
  public int currentIndex;
  public GradientDrawable selectedDrawable;
  public GradientDrawable unselectedDrawable;
  public ImageView[] dots;
  public int count;

  public void setCurrent(int index) {
    // Indexes outside 0..count-1 are ignored; for example, with count 5, setCurrent(5) changes
    // nothing.
    if (index >= 0 && index <= count - 1) {
      dots[currentIndex].setBackgroundDrawable(unselectedDrawable);
      dots[index].setBackgroundDrawable(selectedDrawable);
      currentIndex = index;
    }
  }

  public DotIndicatorView(Context context) {
    super(context);
  }
}
