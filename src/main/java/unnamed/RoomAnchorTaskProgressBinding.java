/*
 * View binding for the room anchor task progress layout: a ConstraintLayout root holding a
 * background image and a BLTextView for progress. bind looks both up by id and exposes them as
 * final fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class RoomAnchorTaskProgressBinding implements ViewBinding {
    private final ConstraintLayout root_;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final BLTextView progress;

  public RoomAnchorTaskProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull BLTextView progress) {
        this.root_ = rootView;
    this.background = background;
    this.progress = progress;
  }

  @NonNull
  public static RoomAnchorTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.room_anchor_task_progress_layout, null, false));
  }

  @NonNull
  public static RoomAnchorTaskProgressBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so if tv_progress is missing after iv_bg was found, the
    // error names tv_progress.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView background = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      BLTextView progress = (BLTextView) CollectionUtils.findChildViewById(id, rootView);
      if (progress == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another class fails here
      // with ClassCastException, not through the missing-id path.
      return new RoomAnchorTaskProgressBinding((ConstraintLayout) rootView, background, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

    @Override
    public View getRoot() {
        return root_;
    }
}
