/*
 * Creates the dialog_live_stream_subsid_tips layout and gathers its five child views. inflate
 * builds the layout's view and passes it to bind, which finds each child by ID and constructs the
 * binding. getRoot hands back the layout's root for the dialog to show. Binding fails at once with
 * a NullPointerException when a required child is absent, so a partly bound object is never
 * returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_live_stream_subsid_tips.
 */
public final class SubsidTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView timeList;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final TextView subsidText;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final View cancelView;

  private SubsidTipBinding(@NonNull View rootView, @NonNull RecyclerView timeList, @NonNull TextView receiveText, @NonNull TextView subsidText, @NonNull TextView confirmView, @NonNull View cancelView) {
    this.rootView = rootView;
    this.timeList = timeList;
    this.receiveText = receiveText;
    this.subsidText = subsidText;
    this.confirmView = confirmView;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsidTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsidTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the inflated view
    // as the root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_live_stream_subsid_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static SubsidTipBinding bind(@NonNull View rootView) {
    // One id variable is reused, so each failure reports the resource of the lookup that just
    // failed.
    int id;
    id = R.id.time_list;
    RecyclerView timeList = ViewBindings.findChildViewById(rootView, id);
    if (timeList == null) {
      throw missing(rootView, id);
    }
    id = R.id.receive_text;
    TextView receiveText = ViewBindings.findChildViewById(rootView, id);
    if (receiveText == null) {
      throw missing(rootView, id);
    }
    id = R.id.subsid_text;
    TextView subsidText = ViewBindings.findChildViewById(rootView, id);
    if (subsidText == null) {
      throw missing(rootView, id);
    }
    id = R.id.confirm_view;
    TextView confirmView = ViewBindings.findChildViewById(rootView, id);
    if (confirmView == null) {
      throw missing(rootView, id);
    }
    id = R.id.cancel_view;
    View cancelView = ViewBindings.findChildViewById(rootView, id);
    if (cancelView == null) {
      throw missing(rootView, id);
    }
    return new SubsidTipBinding(rootView, timeList, receiveText, subsidText, confirmView, cancelView);
  }

  /**
   * The exception is returned rather than thrown so each lookup site reads as throw missing(...);
   * getResourceName can itself throw Resources.NotFoundException for an ID unknown to the
   * resources.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
