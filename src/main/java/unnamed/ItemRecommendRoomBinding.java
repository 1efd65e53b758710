/*
 * Binds the six child views of a recommended room card, from an avatar to a charm level icon.
 * inflate builds the card from item_room_recommend_card and passes it to bind. bind resolves every
 * child by id and either returns a complete binding or throws for the first one missing, so
 * callers never see partly bound fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of item_room_recommend_card.
 */
public final class ItemRecommendRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView countryIcon;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView charmLevelIcon;

  /**
   * Takes the root plus the six children in the same order as bind's lookups.
   */
  private ItemRecommendRoomBinding(@NonNull View rootView, @NonNull AppCompatImageView avatarView, @NonNull TextView languageText, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView countryIcon, @NonNull ProgressBar progressView, @NonNull ImageView charmLevelIcon) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.languageText = languageText;
    this.titleText = titleText;
    this.countryIcon = countryIcon;
    this.progressView = progressView;
    this.charmLevelIcon = charmLevelIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card with no parent, for a caller that adds it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_recommend_card, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, since the
    // inflation above never attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ItemRecommendRoomBinding bind(@NonNull View rootView) {
    int id;
    // The checks go avatar, language, title, country, progress, charm level, each throwing as soon
    // as its view is absent, e.g. a layout without country_icon fails on that id before
    // progress_view is looked at.
    id = R.id.avatar_view;
    AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
    if (avatarView == null) {
      throw missing(rootView, id);
    }
    id = R.id.language_text;
    TextView languageText = ViewBindings.findChildViewById(rootView, id);
    if (languageText == null) {
      throw missing(rootView, id);
    }
    // title_text is also an id in the diagnostic step row. findChildViewById searches only under
    // this card's root, so the same id resolves to this card's view.
    id = R.id.title_text;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.country_icon;
    AppCompatImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
    if (countryIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.progress_view;
    ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
    if (progressView == null) {
      throw missing(rootView, id);
    }
    id = R.id.charm_level_icon;
    ImageView charmLevelIcon = ViewBindings.findChildViewById(rootView, id);
    if (charmLevelIcon == null) {
      throw missing(rootView, id);
    }
    return new ItemRecommendRoomBinding(rootView, avatarView, languageText, titleText, countryIcon, progressView, charmLevelIcon);
  }

  /**
   * Uses the same message format as the other row bindings, so failures read the same across
   * layouts.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
