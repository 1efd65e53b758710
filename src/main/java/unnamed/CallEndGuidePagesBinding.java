package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds the views of dialog_call_end_guide_page.
 */
public final class CallEndGuidePagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerPager;

  private CallEndGuidePagesBinding(@NonNull ConstraintLayout rootView_, @NonNull BannerViewPager bannerPager) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CallEndGuidePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallEndGuidePagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_end_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static CallEndGuidePagesBinding bind(@NonNull View rootView_) {
    int id;
    id = R.id.banner_pager;
    BannerViewPager bannerPager = ViewBindings.findChildViewById(rootView_, id);
    if (bannerPager == null) {
      throw missing(rootView_, id);
    }
    return new CallEndGuidePagesBinding((ConstraintLayout) rootView_, bannerPager);
  }

  private static NullPointerException missing(View rootView_, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView_.getResources().getResourceName(id)));
  }
}
