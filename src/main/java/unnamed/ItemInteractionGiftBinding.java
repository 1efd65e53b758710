/*
 * Gives typed access to the five views of an interaction gift row. inflate creates the row from
 * its layout, and bind looks each child up by id, so every field is non-null once construction
 * succeeds. Both inflate paths end in bind, which builds the binding through the private
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of item_interaction_gift.
 */
public final class ItemInteractionGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView tvGiftGold;

  @NonNull
  public final TextView tvGold;

  /**
   * Only bind calls this, after every lookup has succeeded, so the stored views are the ones found
   * under rootView.
   */
  private ItemInteractionGiftBinding(@NonNull View rootView, @NonNull AppCompatImageView giftIcon, @NonNull TextView tvGiftName, @NonNull TextView btnAdd, @NonNull TextView tvGiftGold, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.tvGiftName = tvGiftName;
    this.btnAdd = btnAdd;
    this.tvGiftGold = tvGiftGold;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the view is added
    // afterwards, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_interaction_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ItemInteractionGiftBinding bind(@NonNull View rootView) {
    int id;
    // One id variable is reused across lookups so that the failure path can name whichever id was
    // last tried.
    id = R.id.gift_icon;
    AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
    if (giftIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_gift_name;
    TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
    if (tvGiftName == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_add;
    TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
    if (btnAdd == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_gift_gold;
    TextView tvGiftGold = ViewBindings.findChildViewById(rootView, id);
    if (tvGiftGold == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_gold;
    TextView tvGold = ViewBindings.findChildViewById(rootView, id);
    if (tvGold == null) {
      throw missing(rootView, id);
    }
    return new ItemInteractionGiftBinding(rootView, giftIcon, tvGiftName, btnAdd, tvGiftGold, tvGold);
  }

  /**
   * Builds the exception without throwing it, so bind can write throw at the call site. The
   * message carries the full resource name of the missing id, in package, type and entry form.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
