/*
 * View binding for the weekly guard rank top-three item. Each of the first, second and third
 * places has avatar, country, model, peaLayout, wear, nick and peaText views, all held as final
 * fields. inflate builds the layout with no parent and passes it to bind. bind looks up each
 * required child by id and stops at the first one it cannot find, reporting that id by resource
 * name; otherwise it constructs the binding. getRoot returns the ConstraintLayout the lookups were
 * made in.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class GuardWeekRankTopThreeBinding implements ViewBinding {
    /**
     * Root view as cast in bind; it is private, so only getRoot exposes it.
     */
    private final ConstraintLayout root_;

  /**
   * Fields come in triples suffixed First, Second and Third, one per place in the top three, and
   * all are non-null once built through bind.
   */
  @NonNull
  public final AppCompatImageView avatarFirst;

  @NonNull
  public final AppCompatImageView avatarSecond;

  @NonNull
  public final AppCompatImageView avatarThird;

  @NonNull
  public final ImageView countryFirst;

  @NonNull
  public final ImageView countrySecond;

  @NonNull
  public final ImageView countryThird;

  @NonNull
  public final AppCompatImageView modelFirst;

  @NonNull
  public final AppCompatImageView modelSecond;

  @NonNull
  public final AppCompatImageView modelThird;

  @NonNull
  public final BLLinearLayout peaLayoutFirst;

  @NonNull
  public final BLLinearLayout peaLayoutSecond;

  @NonNull
  public final BLLinearLayout peaLayoutThird;

  /**
   * Wear views are SVGAImageView, so they can play SVGA animations rather than only show a static
   * image.
   */
  @NonNull
  public final SVGAImageView wearFirst;

  @NonNull
  public final SVGAImageView wearSecond;

  @NonNull
  public final SVGAImageView wearThird;

  @NonNull
  public final TextView nickFirst;

  @NonNull
  public final TextView nickSecond;

  @NonNull
  public final TextView nickThird;

  @NonNull
  public final AppCompatTextView peaTextFirst;

  @NonNull
  public final AppCompatTextView peaTextSecond;

  @NonNull
  public final AppCompatTextView peaTextThird;

  /**
   * Stores the views exactly as passed and does no lookups or null checks of its own. Callers
   * other than bind must supply the root and all 21 child views themselves.
   */
  public GuardWeekRankTopThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarFirst, @NonNull AppCompatImageView avatarSecond,
      @NonNull AppCompatImageView avatarThird, @NonNull ImageView countryFirst,
      @NonNull ImageView countrySecond, @NonNull ImageView countryThird,
      @NonNull AppCompatImageView modelFirst, @NonNull AppCompatImageView modelSecond,
      @NonNull AppCompatImageView modelThird, @NonNull BLLinearLayout peaLayoutFirst,
      @NonNull BLLinearLayout peaLayoutSecond, @NonNull BLLinearLayout peaLayoutThird,
      @NonNull SVGAImageView wearFirst, @NonNull SVGAImageView wearSecond,
      @NonNull SVGAImageView wearThird, @NonNull TextView nickFirst, @NonNull TextView nickSecond,
      @NonNull TextView nickThird, @NonNull AppCompatTextView peaTextFirst,
      @NonNull AppCompatTextView peaTextSecond, @NonNull AppCompatTextView peaTextThird) {
        this.root_ = rootView;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.avatarThird = avatarThird;
    this.countryFirst = countryFirst;
    this.countrySecond = countrySecond;
    this.countryThird = countryThird;
    this.modelFirst = modelFirst;
    this.modelSecond = modelSecond;
    this.modelThird = modelThird;
    this.peaLayoutFirst = peaLayoutFirst;
    this.peaLayoutSecond = peaLayoutSecond;
    this.peaLayoutThird = peaLayoutThird;
    this.wearFirst = wearFirst;
    this.wearSecond = wearSecond;
    this.wearThird = wearThird;
    this.nickFirst = nickFirst;
    this.nickSecond = nickSecond;
    this.nickThird = nickThird;
    this.peaTextFirst = peaTextFirst;
    this.peaTextSecond = peaTextSecond;
    this.peaTextThird = peaTextThird;
  }

  @NonNull
  public static GuardWeekRankTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false gives a detached view whose root layout
    // params are not resolved against any parent.
    return bind(inflater.inflate(R.layout.item_guard_week_rank_top_three, null, false));
  }

  @NonNull
  public static GuardWeekRankTopThreeBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another class throws ClassCastException
    // here rather than reporting a missing id.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // id is reassigned just before each lookup, so after a break it still holds the id that was
    // not found. For example, if iv_avatar_second is absent, the break comes right after that
    // lookup and id names it, not iv_avatar_first.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only a run in
    // which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.iv_avatar_first;
      // Each result is cast to the field type, so a view found under the id but of another class
      // throws ClassCastException instead of taking the missing-id path.
      AppCompatImageView avatarFirst = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.iv_avatar_second;
      AppCompatImageView avatarSecond = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.iv_avatar_third;
      AppCompatImageView avatarThird = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
      if (avatarThird == null) {
        break missingId;
      }

      id = R.id.iv_country_first;
      ImageView countryFirst = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (countryFirst == null) {
        break missingId;
      }

      id = R.id.iv_country_second;
      ImageView countrySecond = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (countrySecond == null) {
        break missingId;
      }

      id = R.id.iv_country_third;
      ImageView countryThird = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (countryThird == null) {
        break missingId;
      }

      id = R.id.iv_madel_first;
      AppCompatImageView modelFirst = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
      if (modelFirst == null) {
        break missingId;
      }

      id = R.id.iv_madel_second;
      AppCompatImageView modelSecond = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
      if (modelSecond == null) {
        break missingId;
      }

      id = R.id.iv_madel_third;
      AppCompatImageView modelThird = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
      if (modelThird == null) {
        break missingId;
      }

      id = R.id.iv_state_first;
      ImageView ivStateFirst = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (ivStateFirst == null) {
        break missingId;
      }

      id = R.id.iv_state_second;
      ImageView ivStateSecond = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (ivStateSecond == null) {
        break missingId;
      }

      id = R.id.iv_state_third;
      ImageView ivStateThird = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (ivStateThird == null) {
        break missingId;
      }

      id = R.id.ll_pea_first;
      BLLinearLayout peaLayoutFirst = (BLLinearLayout) CollectionUtils.findChildViewById(id, rootView);
      if (peaLayoutFirst == null) {
        break missingId;
      }

      id = R.id.ll_pea_second;
      BLLinearLayout peaLayoutSecond = (BLLinearLayout) CollectionUtils.findChildViewById(id, rootView);
      if (peaLayoutSecond == null) {
        break missingId;
      }

      id = R.id.ll_pea_third;
      BLLinearLayout peaLayoutThird = (BLLinearLayout) CollectionUtils.findChildViewById(id, rootView);
      if (peaLayoutThird == null) {
        break missingId;
      }

      id = R.id.svga_wear_first;
      SVGAImageView wearFirst = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
      if (wearFirst == null) {
        break missingId;
      }

      id = R.id.svga_wear_second;
      SVGAImageView wearSecond = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
      if (wearSecond == null) {
        break missingId;
      }

      id = R.id.svga_wear_third;
      SVGAImageView wearThird = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
      if (wearThird == null) {
        break missingId;
      }

      id = R.id.tv_nick_first;
      TextView nickFirst = (TextView) CollectionUtils.findChildViewById(id, rootView);
      if (nickFirst == null) {
        break missingId;
      }

      id = R.id.tv_nick_second;
      TextView nickSecond = (TextView) CollectionUtils.findChildViewById(id, rootView);
      if (nickSecond == null) {
        break missingId;
      }

      id = R.id.tv_nick_third;
      TextView nickThird = (TextView) CollectionUtils.findChildViewById(id, rootView);
      if (nickThird == null) {
        break missingId;
      }

      id = R.id.tv_pea_first;
      AppCompatTextView peaTextFirst = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
      if (peaTextFirst == null) {
        break missingId;
      }

      id = R.id.tv_pea_second;
      AppCompatTextView peaTextSecond = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
      if (peaTextSecond == null) {
        break missingId;
      }

      id = R.id.tv_pea_third;
      AppCompatTextView peaTextThird = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
      if (peaTextThird == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. Arguments follow the constructor's
      // parameter order exactly, so adding a view means updating both together.
      return new GuardWeekRankTopThreeBinding(layout, avatarFirst, avatarSecond,
          avatarThird, countryFirst, countrySecond, countryThird, modelFirst, modelSecond,
          modelThird, peaLayoutFirst, peaLayoutSecond, peaLayoutThird, wearFirst, wearSecond,
          wearThird, nickFirst, nickSecond, nickThird, peaTextFirst, peaTextSecond, peaTextThird);
    }
    // getResourceName gives the full package:type/entry name for the id, so the message identifies
    // the view exactly, for example ending in id/iv_avatar_second.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to SdkToggleTask.throwNullPointer; the following return null is reached
    // only if that call returns normally.
    SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

    @Override
    public View getRoot() {
        // Returns the root stored at construction, not a fresh lookup.
        return root_;
    }
}
