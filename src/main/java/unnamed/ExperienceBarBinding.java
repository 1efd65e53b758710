/*
 * Gives typed access to the views of the experience_bar layout. inflate creates the layout and
 * hands the root to bind. bind finds each of nineteen child views by ID and passes them, with the
 * root, to the private constructor, and getRoot returns that root. A binding exists only when
 * every view was found, because bind throws on the first absent one. So all fields are non-null
 * and are set once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of experience_bar.
 */
public final class ExperienceBarBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is the view passed to bind, not one of the looked-up
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View fill;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final View retryView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View contentView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final ImageView medalImage;

  @NonNull
  public final View lockIcon;

  @NonNull
  public final View lockCover;

  @NonNull
  public final View redDot;

  @NonNull
  public final View acceleratingLayout;

  @NonNull
  public final View rankings;

  @NonNull
  public final View rewards;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final View experienceView;

  @NonNull
  public final View experienceValue;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the argument order
   * must match the call at the end of bind.
   */
  private ExperienceBarBinding(@NonNull View rootView, @NonNull FrameLayout container, @NonNull View fill, @NonNull AppCompatImageView closeButton, @NonNull RecyclerView gameList, @NonNull View retryView, @NonNull View loadingView, @NonNull TextView emptyText, @NonNull View contentView, @NonNull SVGAImageView svgaView, @NonNull ImageView medalImage, @NonNull View lockIcon, @NonNull View lockCover, @NonNull View redDot, @NonNull View acceleratingLayout, @NonNull View rankings, @NonNull View rewards, @NonNull TextView tvSeason, @NonNull View experienceView, @NonNull View experienceValue) {
    this.rootView = rootView;
    this.container = container;
    this.fill = fill;
    this.closeButton = closeButton;
    this.gameList = gameList;
    this.retryView = retryView;
    this.loadingView = loadingView;
    this.emptyText = emptyText;
    this.contentView = contentView;
    this.svgaView = svgaView;
    this.medalImage = medalImage;
    this.lockIcon = lockIcon;
    this.lockCover = lockCover;
    this.redDot = redDot;
    this.acceleratingLayout = acceleratingLayout;
    this.rankings = rankings;
    this.rewards = rewards;
    this.tvSeason = tvSeason;
    this.experienceView = experienceView;
    this.experienceValue = experienceValue;
  }

  /**
   * Returns the root given to bind, which for inflate is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ExperienceBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ExperienceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching is
    // always left false here and done by addView below when asked.
    View root = inflater.inflate(R.layout.experience_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only once the root may already be
    // in the parent.
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ExperienceBarBinding bind(@NonNull View rootView) {
    // One id variable is reused for every lookup, so each throw names the resource of the view
    // that was just looked up.
    int id;
    id = R.id.container;
    // findChildViewById searches the views under rootView; a view found with the ID but of another
    // class fails with ClassCastException on this assignment rather than with the missing-view
    // exception.
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      // The checks run in field order, so if several views are absent the message names container
      // first, then fill, and so on.
      throw missing(rootView, id);
    }
    id = R.id.fill;
    View fill = ViewBindings.findChildViewById(rootView, id);
    if (fill == null) {
      throw missing(rootView, id);
    }
    id = R.id.close_button;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_list;
    RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
    if (gameList == null) {
      throw missing(rootView, id);
    }
    id = R.id.retry_view;
    View retryView = ViewBindings.findChildViewById(rootView, id);
    if (retryView == null) {
      throw missing(rootView, id);
    }
    id = R.id.loading_view;
    View loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      throw missing(rootView, id);
    }
    id = R.id.empty_text;
    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
    if (emptyText == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_view;
    View contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView == null) {
      throw missing(rootView, id);
    }
    id = R.id.svga_view;
    // The view found here must be an SVGAImageView or a subclass of it for the assignment to
    // succeed.
    SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
    if (svgaView == null) {
      throw missing(rootView, id);
    }
    id = R.id.medal_image;
    ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
    if (medalImage == null) {
      throw missing(rootView, id);
    }
    id = R.id.lock_icon;
    View lockIcon = ViewBindings.findChildViewById(rootView, id);
    if (lockIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.lock_cover;
    View lockCover = ViewBindings.findChildViewById(rootView, id);
    if (lockCover == null) {
      throw missing(rootView, id);
    }
    id = R.id.red_dot;
    View redDot = ViewBindings.findChildViewById(rootView, id);
    if (redDot == null) {
      throw missing(rootView, id);
    }
    id = R.id.accelerating_layout;
    View acceleratingLayout = ViewBindings.findChildViewById(rootView, id);
    if (acceleratingLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.rankings;
    View rankings = ViewBindings.findChildViewById(rootView, id);
    if (rankings == null) {
      throw missing(rootView, id);
    }
    id = R.id.rewards;
    View rewards = ViewBindings.findChildViewById(rootView, id);
    if (rewards == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_season;
    TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
    if (tvSeason == null) {
      throw missing(rootView, id);
    }
    id = R.id.experience_view;
    View experienceView = ViewBindings.findChildViewById(rootView, id);
    if (experienceView == null) {
      throw missing(rootView, id);
    }
    id = R.id.experience_value;
    View experienceValue = ViewBindings.findChildViewById(rootView, id);
    if (experienceValue == null) {
      throw missing(rootView, id);
    }
    // Reached only when all nineteen lookups returned non-null, which is what lets every field be
    // marked NonNull.
    return new ExperienceBarBinding(rootView, container, fill, closeButton, gameList, retryView, loadingView, emptyText, contentView, svgaView, medalImage, lockIcon, lockCover, redDot, acceleratingLayout, rankings, rewards, tvSeason, experienceView, experienceValue);
  }

  /**
   * Returns the exception instead of throwing it, so each check in bind reads throw missing(...)
   * and ends visibly at that line.
   */
  private static NullPointerException missing(View rootView, int id) {
    // getResourceName gives the full name of the ID, in the form package:id/name, for example
    // ending in id/close_button for R.id.close_button; an ID unknown to the resources throws
    // Resources.NotFoundException instead.
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
