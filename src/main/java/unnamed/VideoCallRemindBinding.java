/*
 * Holds a root with its duration and limit texts and its confirm view, each found by ID when bind
 * is called.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

/**
 * Binds dialog_video_call_type_remind (VideoCallRemindDialog): the backdrop, the call's duration
 * and limit, and the confirm button.
 */
public final class VideoCallRemindBinding implements ViewBinding {
  /**
   * The same view passed to bind; getRoot returns it.
   */
  @NonNull
  public final View root;
  @NonNull
  public final TextView durationText;
  @NonNull
  public final TextView limitText;
  @NonNull
  public final View confirmView;

  private VideoCallRemindBinding(@NonNull View root, @NonNull TextView durationText,
      @NonNull TextView limitText, @NonNull View confirmView) {
    this.root = root;
    this.durationText = durationText;
    this.limitText = limitText;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static VideoCallRemindBinding bind(@NonNull View rootView) {
    // Each view is found with View.findViewById, which also checks the root itself, and is stored
    // as returned.
    return new VideoCallRemindBinding(rootView, rootView.findViewById(R.id.duration_text),
        rootView.findViewById(R.id.limit_text), rootView.findViewById(R.id.confirm_view));
  }
}
