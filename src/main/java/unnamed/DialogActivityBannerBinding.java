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
import com.caltevio.mobile.ui.me.user.widget.BannerView;

/**
 * Binds the views of dialog_activity_banner.
 */
public final class DialogActivityBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final BannerView bannerView;

  private DialogActivityBannerBinding(@NonNull View rootView, @NonNull TextView btnClose, @NonNull TextView btnNext, @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.btn_close;
    TextView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_next;
    TextView btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_view;
    BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
    if (bannerView == null) {
      throw missing(rootView, id);
    }
    return new DialogActivityBannerBinding(rootView, btnClose, btnNext, bannerView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
