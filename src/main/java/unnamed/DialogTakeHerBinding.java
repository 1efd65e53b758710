/*
 * Gives typed access to the price and account text views of the dialog_take_her layout. inflate
 * builds the layout, attaches it if asked, then calls bind. bind resolves tv_price before
 * tv_account and throws on the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_take_her.
 */
public final class DialogTakeHerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvAccount;

  private DialogTakeHerBinding(@NonNull View rootView, @NonNull AppCompatTextView tvPrice, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeHerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root stays detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeHerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_take_her, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogTakeHerBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_price;
    // findChildViewById searches only below the root, so the root itself never matches. A view of
    // another class under this ID fails the cast with ClassCastException.
    AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      throw missing(rootView, id);
    }
    // This is reached only when tv_price was found, so a layout missing both views reports
    // tv_price.
    id = R.id.tv_account;
    TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
    if (tvAccount == null) {
      throw missing(rootView, id);
    }
    return new DialogTakeHerBinding(rootView, tvPrice, tvAccount);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
