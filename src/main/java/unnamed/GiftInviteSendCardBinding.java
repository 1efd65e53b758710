/*
 * Gives typed access to a card layout whose only view is a text view, the ask-gift button. The
 * inflate overloads build the layout and pass its root to bind, which finds the button under that
 * root and returns the binding; getRoot hands back that same root for adding to a screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of view_gift_invite_send_card_view.
 */
public final class GiftInviteSendCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView askGiftButton;

  /**
   * Private: instances come only from bind, after the button has been found, so the field is never
   * null.
   */
  private GiftInviteSendCardBinding(@NonNull View rootView, @NonNull TextView askGiftButton) {
    this.rootView = rootView;
    this.askGiftButton = askGiftButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftInviteSendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftInviteSendCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only lends layout params and is added to
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gift_invite_send_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static GiftInviteSendCardBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.ask_gift_button;
    TextView askGiftButton = ViewBindings.findChildViewById(rootView, id);
    if (askGiftButton == null) {
      throw missing(rootView, id);
    }
    return new GiftInviteSendCardBinding(rootView, askGiftButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
