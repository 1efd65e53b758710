/*
 * A view binding for the barrage layout: inflate builds the tree and hands it to bind, which finds
 * the one required BarrageView and wraps it with the root, later returned by getRoot. Construction
 * goes only through bind, so a binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.barrage.BarrageView;

/**
 * Binds the views of barrage.
 */
public final class BarrageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BarrageView barrageView;

  private BarrageBinding(@NonNull View rootView, @NonNull BarrageView barrageView) {
    this.rootView = rootView;
    this.barrageView = barrageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static BarrageBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.barrage_view;
    // A layout lacking this id makes bind throw rather than return a binding with a null field.
    BarrageView barrageView = ViewBindings.findChildViewById(rootView, id);
    if (barrageView == null) {
      throw missing(rootView, id);
    }
    return new BarrageBinding(rootView, barrageView);
  }

  /**
   * The message uses the id's full resource name, so it says which view was missing.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
