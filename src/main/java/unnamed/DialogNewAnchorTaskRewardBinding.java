/*
 * Gives typed access to a reward dialog's layout: a text with the ID tv_gold_beans and a close
 * control. inflate builds the tree and passes it to bind. bind looks up both views below the root
 * and builds the instance only if both exist; otherwise it throws with the missing ID's name.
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
 * Binds the views of dialog_new_anchor_task_reward.
 */
public final class DialogNewAnchorTaskRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGoldBeans;

  /**
   * Typed as TextView, so the btn_close element in the layout must be a TextView or a subclass.
   * Any other view type there fails with a ClassCastException at the lookup, not with the
   * missing-view exception.
   */
  @NonNull
  public final TextView btnClose;

  private DialogNewAnchorTaskRewardBinding(@NonNull View rootView, @NonNull TextView tvGoldBeans, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvGoldBeans = tvGoldBeans;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewAnchorTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewAnchorTaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching, when requested, happens
    // separately just below.
    View root = inflater.inflate(R.layout.dialog_new_anchor_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogNewAnchorTaskRewardBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_gold_beans;
    TextView tvGoldBeans = ViewBindings.findChildViewById(rootView, id);
    if (tvGoldBeans == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_close;
    TextView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      throw missing(rootView, id);
    }
    return new DialogNewAnchorTaskRewardBinding(rootView, tvGoldBeans, btnClose);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
