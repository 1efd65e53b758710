/*
 * Holds typed references to the views of an apply dialog: a price text, two switches and a join
 * button. Callers inflate through inflate, or pass an existing root to bind. bind checks the four
 * views in order and throws on the first one not found, so the public fields can be read without
 * null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_micro_boss_apply.
 */
public final class DialogMicroBossApplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Both switches have the same type and are told apart only by their IDs, switch_boss and
   * switch_chat. Swapping those IDs in the layout would swap these fields without any error.
   */
  @NonNull
  public final SwitchCompat switchBoss;

  @NonNull
  public final SwitchCompat switchChat;

  @NonNull
  public final TextView btnJoin;

  private DialogMicroBossApplyBinding(@NonNull View rootView, @NonNull AppCompatTextView tvPrice, @NonNull SwitchCompat switchBoss, @NonNull SwitchCompat switchChat, @NonNull TextView btnJoin) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.switchBoss = switchBoss;
    this.switchChat = switchChat;
    this.btnJoin = btnJoin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicroBossApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicroBossApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as from the one-argument inflate, the inflater has no parent, so the
    // layout_ attributes on the XML root are not applied.
    View root = inflater.inflate(R.layout.dialog_micro_boss_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogMicroBossApplyBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_price;
    AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      throw missing(rootView, id);
    }
    id = R.id.switch_boss;
    SwitchCompat switchBoss = ViewBindings.findChildViewById(rootView, id);
    if (switchBoss == null) {
      throw missing(rootView, id);
    }
    id = R.id.switch_chat;
    SwitchCompat switchChat = ViewBindings.findChildViewById(rootView, id);
    if (switchChat == null) {
      throw missing(rootView, id);
    }
    // Last check: a layout with every other view but no btn_join still fails here, after three
    // successful lookups.
    id = R.id.btn_join;
    TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
    if (btnJoin == null) {
      throw missing(rootView, id);
    }
    return new DialogMicroBossApplyBinding(rootView, tvPrice, switchBoss, switchChat, btnJoin);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
