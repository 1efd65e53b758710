/*
 * Runs the fullscreen toggle of a floating web view screen as a Kotlin Function0, in two kinds
 * that chain together. Kind 0 handles a tap: from state 0 it enters fullscreen, hiding the list
 * and toggle and animating the view's height to the toolbar's height; from any other state except
 * 2 it starts leaving fullscreen and hands a kind-1 instance to the toolbar fade. Kind 1 hides the
 * toolbar and animates the view back to targetHeight, ending with a FloatWebViewLayoutTask. Both
 * kinds work through the activity's shared fullscreenState, which is set to 2 while a transition
 * runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FloatWebViewToggleAction implements Function0 {
    public final int kind;
    public final RecyclerView recyclerView;
    public final AppCompatImageView imageView;
    public final FloatWebViewActivity activity;
    public final View view;
    /**
     * Height that kind 1 animates the view back to; kind 0 only carries it into the kind-1
     * instance it creates.
     */
    public final int targetHeight;
    public final boolean expanded;

    public FloatWebViewToggleAction(FloatWebViewActivity floatWebViewActivity, RecyclerView recyclerView, AppCompatImageView appCompatImageView, View view, int targetHeight, boolean expanded) {
        this.kind = 0;
        this.activity = floatWebViewActivity;
        this.view = view;
        this.targetHeight = targetHeight;
        this.recyclerView = recyclerView;
        this.expanded = expanded;
        this.imageView = appCompatImageView;
    }

    /**
     * Stores the same fields as the other constructor; only the parameter order differs, and this
     * one sets kind 1.
     */
    public FloatWebViewToggleAction(FloatWebViewActivity floatWebViewActivity, View view, int targetHeight, RecyclerView recyclerView, boolean expanded, AppCompatImageView appCompatImageView) {
        this.kind = 1;
        this.activity = floatWebViewActivity;
        this.view = view;
        this.targetHeight = targetHeight;
        this.recyclerView = recyclerView;
        this.expanded = expanded;
        this.imageView = appCompatImageView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int toolBarHeight;
        Unit unit;
        switch (this.kind) {
            case 0:
                FloatWebViewActivity floatWebViewActivity = this.activity;
                int animState = floatWebViewActivity.fullscreenState;
                // State 2 means a transition is running, so a tap then does nothing and just
                // returns Unit.
                if (animState != 2) {
                    RecyclerView recyclerView = this.recyclerView;
                    AppCompatImageView appCompatImageView = this.imageView;
                    View view = this.view;
                    if (animState == 0) {
                        // Set to 2 before any animation starts, so a repeat tap during the
                        // animation hits the guard above.
                        floatWebViewActivity.fullscreenState = 2;
                        floatWebViewActivity.applyFullscreen(true);
                        recyclerView.setVisibility(View.GONE);
                        appCompatImageView.setVisibility(View.GONE);
                        View toolBar = floatWebViewActivity.toolBar;
                        if (toolBar != null) {
                            // Takes the laid-out height when positive, else a positive layout
                            // height, else 0; e.g. height 0 with layout height 48 gives 48, while
                            // MATCH_PARENT (-1) gives 0.
                            if (toolBar.getHeight() > 0) {
                                toolBarHeight = toolBar.getHeight();
                            } else {
                                ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
                                Integer numValueOf = layoutParams != null ? Integer.valueOf(layoutParams.height) : null;
                                if (numValueOf == null || numValueOf.intValue() <= 0) {
                                    numValueOf = null;
                                }
                                toolBarHeight = numValueOf != null ? numValueOf.intValue() : 0;
                            }
                        } else {
                            toolBarHeight = 0;
                        }
                        floatWebViewActivity.setToolBarVisible(true);
                        floatWebViewActivity.animateToolbarAlpha(true, null);
                        FloatWebViewActivity.animateHeight(view, toolBarHeight, () -> {
                            // Fullscreen reached: the toggle shows again, and the next tap leaves it.
                            floatWebViewActivity.fullscreenState = 1;
                            appCompatImageView.setAlpha(1.0f);
                            appCompatImageView.setVisibility(View.VISIBLE);
                            return Unit.INSTANCE;
                        });
                    } else {
                        // Any state other than 0 and 2 takes this exit path; the state stays 2
                        // here, and the kind-1 action is not run now but passed to
                        // animateToolbarAlpha(false, ...).
                        floatWebViewActivity.fullscreenState = 2;
                        floatWebViewActivity.applyFullscreen(false);
                        recyclerView.setVisibility(View.GONE);
                        appCompatImageView.setVisibility(View.GONE);
                        floatWebViewActivity.animateToolbarAlpha(false, new FloatWebViewToggleAction(floatWebViewActivity, view, this.targetHeight, recyclerView, this.expanded, appCompatImageView));
                    }
                    unit = Unit.INSTANCE;
                } else {
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                int defaultIndex = FloatWebViewActivity.DEFAULT_INDEX;
                FloatWebViewActivity floatWebViewActivity2 = this.activity;
                // The toolbar is hidden before the height animation starts, and
                // FloatWebViewLayoutTask is passed as the animation's end action along with the
                // list, expanded flag and toggle image.
                floatWebViewActivity2.setToolBarVisible(false);
                View view = this.view;
                FloatWebViewLayoutTask floatWebViewLayoutTask = new FloatWebViewLayoutTask(this.recyclerView, this.expanded, floatWebViewActivity2, this.imageView, view);
                FloatWebViewActivity.animateHeight(view, this.targetHeight, floatWebViewLayoutTask);
                return Unit.INSTANCE;
        }
    }
}
