/*
 * Holds the share sheet's views. inflate builds dialog_share_bottom_sheet and looks up the title,
 * the target list and the close view by ID in one pass, and getRoot hands back the inflated root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

/**
 * Binds dialog_share_bottom_sheet (ShareBottomSheetDialog): the title, the share targets and the
 * close button.
 */
public final class ShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final RecyclerView rvShare;
  @NonNull
  public final View ivClose;

  /**
   * Private, so instances come only from inflate, which finds each child once.
   */
  private ShareBottomSheetBinding(@NonNull View rootView, @NonNull TextView tvTitle,
      @NonNull RecyclerView rvShare, @NonNull View ivClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvShare = rvShare;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root comes back unattached and its XML layout params are not
    // applied; whoever shows it must add it to a window or parent.
    View root = inflater.inflate(R.layout.dialog_share_bottom_sheet, null, false);
    return new ShareBottomSheetBinding(root, root.findViewById(R.id.tv_title),
        root.findViewById(R.id.rv_share), root.findViewById(R.id.iv_close));
  }
}
