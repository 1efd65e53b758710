/*
 * Wraps an alert root that the dialog has already inflated. bind looks up the title, message and
 * confirm button under it once, so the dialog reads them as fields instead of searching again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

/**
 * Binds dialog_common_single_btn_alert (SingleButtonAlertDialog): title, message and its one
 * button.
 */
public final class SingleBtnAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvMessage;
  @NonNull
  public final TextView btnConfirm;

  private SingleBtnAlertBinding(@NonNull View rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvMessage, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBtnAlertBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and all of its descendants, so these views may sit at any
    // depth of the layout.
    return new SingleBtnAlertBinding(rootView, rootView.findViewById(R.id.tv_title),
        rootView.findViewById(R.id.tv_message), rootView.findViewById(R.id.btn_confirm));
  }
}
