/*
 * Binds the views of the multi_show_micro_item layout to typed final fields. inflate creates the
 * layout without a parent and hands it to bind. bind looks up each required id in a fixed order,
 * casts the result to its widget type and stops at the first id that is missing, passing that id's
 * resource name to the failure call. The constructor runs only when every lookup succeeds, so a
 * binding returned by bind holds the root and all 26 child views. Three more ids,
 * iv_background_state, iv_info_mask and space, must also exist, but the binding does not keep
 * them.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;

public final class MultiShowMicroItemBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, so it is the view
     * callers add to a parent.
     */
    public final ConstraintLayout root;

    /**
     * Bound from id dt_guest_tab, the first id bind checks.
     */
    public final DrawableTextView guestTab;

    /**
     * Bound from id dt_strike.
     */
    public final DrawableTextView strike;

    /**
     * Bound from id firstLoading.
     */
    public final AppCompatImageView firstLoading;

    /**
     * Bound from id flCountDownTimeTouch.
     */
    public final FrameLayout countDownTouch;

    /**
     * Bound from id flSvgaWear.
     */
    public final FrameLayout svgaWearContainer;

    /**
     * Bound from id group_background; as a ConstraintLayout Group, its visibility is applied to
     * every view it references.
     */
    public final Group backgroundGroup;

    /**
     * Bound from id group_info; its visibility likewise drives the views it references.
     */
    public final Group infoGroup;

    /**
     * Bound from id group_loading.
     */
    public final Group loadingGroup;

    /**
     * Bound from id iv_avatar.
     */
    public final AppCompatImageView avatar;

    /**
     * Bound from id iv_avatar_background.
     */
    public final AppCompatImageView avatarBackground;

    /**
     * Bound from id iv_avatar_transition.
     */
    public final AppCompatImageView avatarTransition;

    /**
     * Bound from id iv_close_micro_state.
     */
    public final AppCompatImageView closeMicroState;

    /**
     * Bound from id iv_headwear.
     */
    public final AppCompatImageView headwear;

    /**
     * Bound from id ivHintEmptyMicro and typed only as View, so the layout can use any widget for
     * this id without failing the cast.
     */
    public final View hintEmptyMicro;

    /**
     * Bound from id ivLockMicro.
     */
    public final AppCompatImageView lockMicro;

    /**
     * Bound from id iv_micro_dynamic.
     */
    public final AppCompatImageView microDynamic;

    /**
     * Bound from id ivUpMicro.
     */
    public final AppCompatImageView upMicro;

    /**
     * Bound from id layoutNormal.
     */
    public final ConstraintLayout normalLayout;

    /**
     * Bound from id svga_wear.
     */
    public final SVGAImageView svgaWear;

    /**
     * Bound from id tvCountDownTime.
     */
    public final RTextView countDownTime;

    /**
     * Bound from id tvHintEmptyMicro.
     */
    public final TextView hintEmptyMicroText;

    /**
     * Bound from id tvHintEmptyPos.
     */
    public final TextView hintEmptyPos;

    /**
     * Bound from id tv_nick.
     */
    public final AppCompatTextView nick;

    /**
     * Bound from id tvRole.
     */
    public final RTextView role;

    /**
     * Bound from id video_container.
     */
    public final FrameLayout videoContainer;

    /**
     * Bound from id viewStubBoss; a ViewStub leaves the hierarchy once it is inflated, so after
     * that this reference no longer points at a live view.
     */
    public final ViewStub bossStub;


    /**
     * Only stores the given views and checks nothing; bind is the path that ensures none of them
     * is null.
     */
    public MultiShowMicroItemBinding(ConstraintLayout root, DrawableTextView guestTab, DrawableTextView strike, AppCompatImageView firstLoading, FrameLayout countDownTouch, FrameLayout svgaWearContainer, Group backgroundGroup, Group infoGroup, Group loadingGroup, AppCompatImageView avatar, AppCompatImageView avatarBackground, AppCompatImageView avatarTransition, AppCompatImageView closeMicroState, AppCompatImageView headwear, View hintEmptyMicro, AppCompatImageView lockMicro, AppCompatImageView microDynamic, AppCompatImageView upMicro, ConstraintLayout normalLayout, SVGAImageView svgaWear, RTextView countDownTime, TextView hintEmptyMicroText, TextView hintEmptyPos, AppCompatTextView nick, RTextView role, FrameLayout videoContainer, ViewStub bossStub) {
        this.root = root;
        this.guestTab = guestTab;
        this.strike = strike;
        this.firstLoading = firstLoading;
        this.countDownTouch = countDownTouch;
        this.svgaWearContainer = svgaWearContainer;
        this.backgroundGroup = backgroundGroup;
        this.infoGroup = infoGroup;
        this.loadingGroup = loadingGroup;
        this.avatar = avatar;
        this.avatarBackground = avatarBackground;
        this.avatarTransition = avatarTransition;
        this.closeMicroState = closeMicroState;
        this.headwear = headwear;
        this.hintEmptyMicro = hintEmptyMicro;
        this.lockMicro = lockMicro;
        this.microDynamic = microDynamic;
        this.upMicro = upMicro;
        this.normalLayout = normalLayout;
        this.svgaWear = svgaWear;
        this.countDownTime = countDownTime;
        this.hintEmptyMicroText = hintEmptyMicroText;
        this.hintEmptyPos = hintEmptyPos;
        this.nick = nick;
        this.role = role;
        this.videoContainer = videoContainer;
        this.bossStub = bossStub;
    }

    /**
     * Inflates multi_show_micro_item with no parent and without attaching it. The root's layout_
     * attributes are therefore not resolved against a parent, and the caller must add getRoot() to
     * a container itself.
     */
    @NonNull
    public static MultiShowMicroItemBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.multi_show_micro_item, null, false));
    }

    /**
     * Each nested if guards the next lookup, so the first null result skips every later lookup and
     * drops through to the failure call after the nest.
     */
    @NonNull
    public static MultiShowMicroItemBinding bind(View view) {
        // i always holds the id being looked up, so the failure message names exactly the missing
        // one; for example, with dt_guest_tab present and dt_strike missing, i is R.id.dt_strike
        // at the drop-through.
        int i = R.id.dt_guest_tab;
        // Each result is cast to the type its field expects; if the layout declares a different
        // widget under the id, the cast throws ClassCastException here instead of the view being
        // reported as missing.
        DrawableTextView guestTab = (DrawableTextView) CollectionUtils.findChildViewById(R.id.dt_guest_tab, view);
        if (guestTab != null) {
            i = R.id.dt_strike;
            DrawableTextView strike = (DrawableTextView) CollectionUtils.findChildViewById(R.id.dt_strike, view);
            if (strike != null) {
                i = R.id.firstLoading;
                AppCompatImageView firstLoading = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.firstLoading, view);
                if (firstLoading != null) {
                    i = R.id.flCountDownTimeTouch;
                    FrameLayout countDownTouch = (FrameLayout) CollectionUtils.findChildViewById(R.id.flCountDownTimeTouch, view);
                    if (countDownTouch != null) {
                        i = R.id.flSvgaWear;
                        FrameLayout svgaWearContainer = (FrameLayout) CollectionUtils.findChildViewById(R.id.flSvgaWear, view);
                        if (svgaWearContainer != null) {
                            i = R.id.group_background;
                            Group backgroundGroup = (Group) CollectionUtils.findChildViewById(R.id.group_background, view);
                            if (backgroundGroup != null) {
                                i = R.id.group_info;
                                Group infoGroup = (Group) CollectionUtils.findChildViewById(R.id.group_info, view);
                                if (infoGroup != null) {
                                    i = R.id.group_loading;
                                    Group loadingGroup = (Group) CollectionUtils.findChildViewById(R.id.group_loading, view);
                                    if (loadingGroup != null) {
                                        i = R.id.iv_avatar;
                                        AppCompatImageView avatar = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_avatar, view);
                                        if (avatar != null) {
                                            i = R.id.iv_avatar_background;
                                            AppCompatImageView avatarBackground = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_background, view);
                                            if (avatarBackground != null) {
                                                i = R.id.iv_avatar_transition;
                                                AppCompatImageView avatarTransition = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_transition, view);
                                                if (avatarTransition != null) {
                                                    i = R.id.iv_background_state;
                                                    // Required for bind to succeed, though the binding
                                                    // exposes no field for it.
                                                    AppCompatImageView backgroundState = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_background_state, view);
                                                    if (backgroundState != null) {
                                                        i = R.id.iv_close_micro_state;
                                                        AppCompatImageView closeMicroState = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_close_micro_state, view);
                                                        if (closeMicroState != null) {
                                                            i = R.id.iv_headwear;
                                                            AppCompatImageView headwear = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_headwear, view);
                                                            if (headwear != null) {
                                                                i = R.id.ivHintEmptyMicro;
                                                                View hintEmptyMicro = CollectionUtils.findChildViewById(R.id.ivHintEmptyMicro, view);
                                                                if (hintEmptyMicro != null) {
                                                                    i = R.id.iv_info_mask;
                                                                    // Also required and not exposed, like
                                                                    // iv_background_state.
                                                                    AppCompatImageView infoMask = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_info_mask, view);
                                                                    if (infoMask != null) {
                                                                        i = R.id.ivLockMicro;
                                                                        AppCompatImageView lockMicro = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivLockMicro, view);
                                                                        if (lockMicro != null) {
                                                                            i = R.id.iv_micro_dynamic;
                                                                            AppCompatImageView microDynamic = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_micro_dynamic, view);
                                                                            if (microDynamic != null) {
                                                                                i = R.id.ivUpMicro;
                                                                                AppCompatImageView upMicro = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivUpMicro, view);
                                                                                if (upMicro != null) {
                                                                                    i = R.id.layoutNormal;
                                                                                    ConstraintLayout normalLayout = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.layoutNormal, view);
                                                                                    if (normalLayout != null) {
                                                                                        // view itself must be a ConstraintLayout or this
                                                                                        // cast throws; the cast runs before the space,
                                                                                        // svga_wear and later lookups.
                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                        i = R.id.space;
                                                                                        // Required but not exposed; if it is absent, it is
                                                                                        // reported like any other missing id.
                                                                                        Space space = (Space) CollectionUtils.findChildViewById(R.id.space, view);
                                                                                        if (space != null) {
                                                                                            i = R.id.svga_wear;
                                                                                            SVGAImageView svgaWear = (SVGAImageView) CollectionUtils.findChildViewById(R.id.svga_wear, view);
                                                                                            if (svgaWear != null) {
                                                                                                i = R.id.tvCountDownTime;
                                                                                                RTextView countDownTime = (RTextView) CollectionUtils.findChildViewById(R.id.tvCountDownTime, view);
                                                                                                if (countDownTime != null) {
                                                                                                    i = R.id.tvHintEmptyMicro;
                                                                                                    TextView hintEmptyMicroText = (TextView) CollectionUtils.findChildViewById(R.id.tvHintEmptyMicro, view);
                                                                                                    if (hintEmptyMicroText != null) {
                                                                                                        i = R.id.tvHintEmptyPos;
                                                                                                        TextView hintEmptyPos = (TextView) CollectionUtils.findChildViewById(R.id.tvHintEmptyPos, view);
                                                                                                        if (hintEmptyPos != null) {
                                                                                                            i = R.id.tv_nick;
                                                                                                            AppCompatTextView nick = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_nick, view);
                                                                                                            if (nick != null) {
                                                                                                                i = R.id.tvRole;
                                                                                                                RTextView role = (RTextView) CollectionUtils.findChildViewById(R.id.tvRole, view);
                                                                                                                if (role != null) {
                                                                                                                    i = R.id.video_container;
                                                                                                                    FrameLayout videoContainer = (FrameLayout) CollectionUtils.findChildViewById(R.id.video_container, view);
                                                                                                                    if (videoContainer != null) {
                                                                                                                        i = R.id.viewStubBoss;
                                                                                                                        ViewStub bossStub = (ViewStub) CollectionUtils.findChildViewById(R.id.viewStubBoss, view);
                                                                                                                        if (bossStub != null) {
                                                                                                                            // Reached only when all 29 lookups returned non-null
                                                                                                                            // views.
                                                                                                                            return new MultiShowMicroItemBinding(root, guestTab, strike, firstLoading, countDownTouch, svgaWearContainer, backgroundGroup, infoGroup, loadingGroup, avatar, avatarBackground, avatarTransition, closeMicroState, headwear, hintEmptyMicro, lockMicro, microDynamic, upMicro, normalLayout, svgaWear, countDownTime, hintEmptyMicroText, hintEmptyPos, nick, role, videoContainer, bossStub);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view; getResourceName turns i into that id's full package,
        // type and entry name for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Returns the same view that bind received.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
