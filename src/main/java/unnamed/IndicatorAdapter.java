/*
 * Abstract source of an indicator's count, header view and per-index item views;
 * notifyDataSetChanged tells every observer registered on observable that the data changed.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;

public abstract class IndicatorAdapter {
  public final DataSetObservable observable = new DataSetObservable();

  public abstract HeaderView createHeaderView(Context context);

  public abstract ContentBoundsHost createItemView(Context context, int index);

  public abstract int getCount();

  public final void notifyDataSetChanged() {
    observable.notifyChanged();
  }
}
