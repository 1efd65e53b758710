/*
 * Holds the six views of the dialog layout, found below a root the caller supplies. There is no
 * inflate method here, so the caller inflates the layout and passes its root to bind. bind finds
 * the views in a fixed order and throws on the first one missing, so a returned instance never
 * holds a null field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds the views of dialog_payer_max_activity (PayerMaxActivityDialog): the price list, the banner
 * of each price's rewards, the countdown and the close, confirm and cancel buttons.
 */
public final class DialogPayerMaxActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvPriceList;

  /**
   * Typed as the banner library's pager class, so the element with the banner_view ID must be that
   * class or a subclass of it.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final TextView countdownText;

  /**
   * The close, confirm and cancel controls are plain View fields. bind accepts any kind of view
   * for them, so only their IDs tie them to the layout.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final View confirmView;

  @NonNull
  public final View cancelView;

  private DialogPayerMaxActivityBinding(@NonNull View rootView, @NonNull RecyclerView rvPriceList, @NonNull BannerViewPager bannerView, @NonNull TextView countdownText, @NonNull View closeView, @NonNull View confirmView, @NonNull View cancelView) {
    this.rootView = rootView;
    this.rvPriceList = rvPriceList;
    this.bannerView = bannerView;
    this.countdownText = countdownText;
    this.closeView = closeView;
    this.confirmView = confirmView;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogPayerMaxActivityBinding bind(@NonNull View rootView) {
    // Order is rv_price_list, banner_view, countdown_text, then the three controls. A root lacking
    // both banner_view and cancel_view reports only banner_view.
    int id;
    id = R.id.rv_price_list;
    RecyclerView rvPriceList = ViewBindings.findChildViewById(rootView, id);
    if (rvPriceList == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_view;
    BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
    if (bannerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.countdown_text;
    TextView countdownText = ViewBindings.findChildViewById(rootView, id);
    if (countdownText == null) {
      throw missing(rootView, id);
    }
    id = R.id.close_view;
    View closeView = ViewBindings.findChildViewById(rootView, id);
    if (closeView == null) {
      throw missing(rootView, id);
    }
    id = R.id.confirm_view;
    View confirmView = ViewBindings.findChildViewById(rootView, id);
    if (confirmView == null) {
      throw missing(rootView, id);
    }
    id = R.id.cancel_view;
    View cancelView = ViewBindings.findChildViewById(rootView, id);
    if (cancelView == null) {
      throw missing(rootView, id);
    }
    return new DialogPayerMaxActivityBinding(rootView, rvPriceList, bannerView, countdownText, closeView, confirmView, cancelView);
  }

  /**
   * Returns the exception for bind to throw. The message gets the ID's full resource name from the
   * root's resources.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
