package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.caltevio.mobile.ui.widget.user.UserHomeCpView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_user_info.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView giftWallEmptyText;

  @NonNull
  public final ImageView giftWallEmptyImage;

  @NonNull
  public final RecyclerView giftWallList;

  @NonNull
  public final View giftWallMore;

  @NonNull
  public final TextView evaluateTitle;

  @NonNull
  public final Group evaluateFlow;

  @NonNull
  public final FrameLayout evaluateLayout;

  @NonNull
  public final FrameLayout celebrityLayout;

  @NonNull
  public final View celebrityEntry;

  @NonNull
  public final ImageView celebrityAvatar;

  @NonNull
  public final TextView celebrityRank;

  @NonNull
  public final View medalView;

  @NonNull
  public final UserHomeCpView coupleView;

  @NonNull
  public final TextView giftWallTitle;

  @NonNull
  public final RecyclerView albumView;

  @NonNull
  public final View albumEmpty;

  private FragmentUserInfoBinding(@NonNull View rootView, @NonNull TextView giftWallEmptyText, @NonNull ImageView giftWallEmptyImage, @NonNull RecyclerView giftWallList, @NonNull View giftWallMore, @NonNull TextView evaluateTitle, @NonNull Group evaluateFlow, @NonNull FrameLayout evaluateLayout, @NonNull FrameLayout celebrityLayout, @NonNull View celebrityEntry, @NonNull ImageView celebrityAvatar, @NonNull TextView celebrityRank, @NonNull View medalView, @NonNull UserHomeCpView coupleView, @NonNull TextView giftWallTitle, @NonNull RecyclerView albumView, @NonNull View albumEmpty) {
    this.rootView = rootView;
    this.giftWallEmptyText = giftWallEmptyText;
    this.giftWallEmptyImage = giftWallEmptyImage;
    this.giftWallList = giftWallList;
    this.giftWallMore = giftWallMore;
    this.evaluateTitle = evaluateTitle;
    this.evaluateFlow = evaluateFlow;
    this.evaluateLayout = evaluateLayout;
    this.celebrityLayout = celebrityLayout;
    this.celebrityEntry = celebrityEntry;
    this.celebrityAvatar = celebrityAvatar;
    this.celebrityRank = celebrityRank;
    this.medalView = medalView;
    this.coupleView = coupleView;
    this.giftWallTitle = giftWallTitle;
    this.albumView = albumView;
    this.albumEmpty = albumEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.gift_wall_empty_text;
    TextView giftWallEmptyText = ViewBindings.findChildViewById(rootView, id);
    if (giftWallEmptyText == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_wall_empty_image;
    ImageView giftWallEmptyImage = ViewBindings.findChildViewById(rootView, id);
    if (giftWallEmptyImage == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_wall_list;
    RecyclerView giftWallList = ViewBindings.findChildViewById(rootView, id);
    if (giftWallList == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_wall_more;
    View giftWallMore = ViewBindings.findChildViewById(rootView, id);
    if (giftWallMore == null) {
      throw missing(rootView, id);
    }
    id = R.id.evaluate_title;
    TextView evaluateTitle = ViewBindings.findChildViewById(rootView, id);
    if (evaluateTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.evaluate_flow;
    Group evaluateFlow = ViewBindings.findChildViewById(rootView, id);
    if (evaluateFlow == null) {
      throw missing(rootView, id);
    }
    id = R.id.evaluate_layout;
    FrameLayout evaluateLayout = ViewBindings.findChildViewById(rootView, id);
    if (evaluateLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.celebrity_layout;
    FrameLayout celebrityLayout = ViewBindings.findChildViewById(rootView, id);
    if (celebrityLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.celebrity_entry;
    View celebrityEntry = ViewBindings.findChildViewById(rootView, id);
    if (celebrityEntry == null) {
      throw missing(rootView, id);
    }
    id = R.id.celebrity_avatar;
    ImageView celebrityAvatar = ViewBindings.findChildViewById(rootView, id);
    if (celebrityAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.celebrity_rank;
    TextView celebrityRank = ViewBindings.findChildViewById(rootView, id);
    if (celebrityRank == null) {
      throw missing(rootView, id);
    }
    id = R.id.medal_view;
    View medalView = ViewBindings.findChildViewById(rootView, id);
    if (medalView == null) {
      throw missing(rootView, id);
    }
    id = R.id.couple_view;
    UserHomeCpView coupleView = ViewBindings.findChildViewById(rootView, id);
    if (coupleView == null) {
      throw missing(rootView, id);
    }
    id = R.id.gift_wall_title;
    TextView giftWallTitle = ViewBindings.findChildViewById(rootView, id);
    if (giftWallTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.album_view;
    RecyclerView albumView = ViewBindings.findChildViewById(rootView, id);
    if (albumView == null) {
      throw missing(rootView, id);
    }
    id = R.id.album_empty;
    View albumEmpty = ViewBindings.findChildViewById(rootView, id);
    if (albumEmpty == null) {
      throw missing(rootView, id);
    }
    return new FragmentUserInfoBinding(rootView, giftWallEmptyText, giftWallEmptyImage, giftWallList, giftWallMore, evaluateTitle, evaluateFlow, evaluateLayout, celebrityLayout, celebrityEntry, celebrityAvatar, celebrityRank, medalView, coupleView, giftWallTitle, albumView, albumEmpty);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
