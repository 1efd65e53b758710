/*
 * Binds one network diagnostic step row: a title, a status icon and text, and a progress bar.
 * Inflation creates the row without attaching it and hands it to bind. bind checks the four
 * children in a fixed order and builds the binding only when all are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import android.widget.ProgressBar;

/**
 * Binds the views of item_network_diagnostic_step.
 */
public final class ItemNetworkDiagnosticStepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressView;

  private ItemNetworkDiagnosticStepBinding(@NonNull View rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView statusIcon, @NonNull TextView statusText, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkDiagnosticStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument form delegates here with a null parent, so the root's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static ItemNetworkDiagnosticStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does it instead
    // when asked.
    View root = inflater.inflate(R.layout.item_network_diagnostic_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ItemNetworkDiagnosticStepBinding bind(@NonNull View rootView) {
    // Lookups run title, status icon, status text, progress. If two are absent, the exception
    // names only the first, e.g. a missing status icon is reported even when the progress bar is
    // also gone.
    int id;
    id = R.id.title_text;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.status_icon;
    AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
    if (statusIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.status_text;
    TextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      throw missing(rootView, id);
    }
    id = R.id.progress_view;
    ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
    if (progressView == null) {
      throw missing(rootView, id);
    }
    return new ItemNetworkDiagnosticStepBinding(rootView, titleText, statusIcon, statusText, progressView);
  }

  /**
   * getResourceName throws Resources.NotFoundException for an id unknown to the resources, which
   * would then surface instead of the NullPointerException.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
