/*
 * Abstract click listener that passes null to its parent constructor and leaves onClick to
 * subclasses.
 */
package unnamed;

import android.view.View;

public abstract class ClickListenerBase extends BaseClickListener {

  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  @Override
  public abstract void onClick(View v);

  protected ClickListenerBase() {
    super(null);
  }
}
