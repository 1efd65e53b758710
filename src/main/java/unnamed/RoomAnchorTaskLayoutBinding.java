/*
 * Holds typed references to the ten views of room_anchor_task_layout plus its root, so callers
 * read fields instead of searching the tree. inflate builds the layout and hands it to bind, which
 * looks up each view by resource ID in a fixed order and throws on the first missing one. The
 * constructor is private, so bind is the only way to get an instance, and every field is set once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of room_anchor_task_layout.
 */
public final class RoomAnchorTaskLayoutBinding implements ViewBinding {
  /**
   * The view the layout was inflated to, or the one passed to bind; getRoot returns it, and it is
   * private so the tree is reached only through that method.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bannerGift;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressFolded;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelFolded;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ProgressBar pbProgressFolded;

  private RoomAnchorTaskLayoutBinding(@NonNull View rootView, @NonNull ImageView ivFold, @NonNull ConstraintLayout rootLayout, @NonNull View bannerGift, @NonNull TextView tvProgress, @NonNull TextView tvProgressFolded, @NonNull TextView tvLevel, @NonNull TextView tvLevelFolded, @NonNull ImageView ivLevel, @NonNull ProgressBar pbProgress, @NonNull ProgressBar pbProgressFolded) {
    this.rootView = rootView;
    this.ivFold = ivFold;
    this.rootLayout = rootLayout;
    this.bannerGift = bannerGift;
    this.tvProgress = tvProgress;
    this.tvProgressFolded = tvProgressFolded;
    this.tvLevel = tvLevel;
    this.tvLevelFolded = tvLevelFolded;
    this.ivLevel = ivLevel;
    this.pbProgress = pbProgress;
    this.pbProgressFolded = pbProgressFolded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAnchorTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAnchorTaskLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done by
    // hand on the next lines, not by the inflater.
    View root = inflater.inflate(R.layout.room_anchor_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomAnchorTaskLayoutBinding bind(@NonNull View rootView) {
    // One variable carries the ID being checked, so each failure hands missing the exact ID that
    // was not found.
    int id;
    // Checks run in declaration order: if iv_fold is absent the call throws here, and no later
    // view is looked up.
    id = R.id.iv_fold;
    ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
    if (ivFold == null) {
      throw missing(rootView, id);
    }
    id = R.id.root_layout;
    ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
    if (rootLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.banner_gift;
    View bannerGift = ViewBindings.findChildViewById(rootView, id);
    if (bannerGift == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_progress;
    TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
    if (tvProgress == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_progress_folded;
    TextView tvProgressFolded = ViewBindings.findChildViewById(rootView, id);
    if (tvProgressFolded == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_level;
    TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
    if (tvLevel == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_level_folded;
    TextView tvLevelFolded = ViewBindings.findChildViewById(rootView, id);
    if (tvLevelFolded == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_level;
    ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
    if (ivLevel == null) {
      throw missing(rootView, id);
    }
    id = R.id.pb_progress;
    ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
    if (pbProgress == null) {
      throw missing(rootView, id);
    }
    id = R.id.pb_progress_folded;
    ProgressBar pbProgressFolded = ViewBindings.findChildViewById(rootView, id);
    if (pbProgressFolded == null) {
      throw missing(rootView, id);
    }
    return new RoomAnchorTaskLayoutBinding(rootView, ivFold, rootLayout, bannerGift, tvProgress, tvProgressFolded, tvLevel, tvLevelFolded, ivLevel, pbProgress, pbProgressFolded);
  }

  /**
   * Returns the exception instead of throwing it, so each caller writes throw itself. The message
   * ends with the name from getResourceName in package:type/entry form, so for iv_fold it ends in
   * :id/iv_fold. getResourceName throws Resources.NotFoundException instead if these resources do
   * not know the ID.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
