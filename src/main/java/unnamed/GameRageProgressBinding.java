/*
 * Inflates or wraps the game rage progress layout and confirms that eight required children exist
 * before exposing them with the root: a title, expanded and folded containers, two progress bars
 * and three texts. Both inflate overloads end in bind, so a layout lacking any of them fails there
 * rather than later, when a field is first used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of view_game_rage_progress.
 */
public final class GameRageProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FrameLayout expandLayout;

  @NonNull
  public final FrameLayout foldLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final TextView foldText;

  private GameRageProgressBinding(@NonNull View rootView, @NonNull AppCompatTextView titleText, @NonNull FrameLayout expandLayout, @NonNull FrameLayout foldLayout, @NonNull ProgressBar progressBar, @NonNull ProgressBar circleProgress, @NonNull TextView valueText, @NonNull AppCompatTextView timeText, @NonNull TextView foldText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.expandLayout = expandLayout;
    this.foldLayout = foldLayout;
    this.progressBar = progressBar;
    this.circleProgress = circleProgress;
    this.valueText = valueText;
    this.timeText = timeText;
    this.foldText = foldText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRageProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_ attributes on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand, so the returned binding
    // always wraps the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_game_rage_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static GameRageProgressBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup, so missing names the exact view that was absent.
    // Checks follow field order, so if several views are absent only the first one, title_text, is
    // reported.
    int id;
    id = R.id.title_text;
    // The result is cast to the declared type. A title_text of another view class throws
    // ClassCastException here instead of the missing-view error; the same holds for each later
    // lookup.
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.expand_layout;
    FrameLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
    if (expandLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.fold_layout;
    FrameLayout foldLayout = ViewBindings.findChildViewById(rootView, id);
    if (foldLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.circle_progress;
    ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
    if (circleProgress == null) {
      throw missing(rootView, id);
    }
    id = R.id.value_text;
    TextView valueText = ViewBindings.findChildViewById(rootView, id);
    if (valueText == null) {
      throw missing(rootView, id);
    }
    id = R.id.time_text;
    AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      throw missing(rootView, id);
    }
    id = R.id.fold_text;
    TextView foldText = ViewBindings.findChildViewById(rootView, id);
    if (foldText == null) {
      throw missing(rootView, id);
    }
    // Reached only when all eight lookups have found their views.
    return new GameRageProgressBinding(rootView, titleText, expandLayout, foldLayout, progressBar, circleProgress, valueText, timeText, foldText);
  }

  /**
   * Builds the exception rather than throwing it, so each site in bind is a plain throw and the
   * compiler treats that branch as ending.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
