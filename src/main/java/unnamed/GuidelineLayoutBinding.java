/*
 * View binding for a layout with four guidelines, a click area and a content ConstraintLayout.
 * bind checks six ids in a fixed order and keeps only clickArea and layoutContent; the guidelines
 * must exist but are not stored. getRoot returns the view passed to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.caltevio.mobile.R;

public final class GuidelineLayoutBinding implements ViewBinding {
    public final View clickArea;
    public final ConstraintLayout layoutContent;
    public final View rootView;

    public GuidelineLayoutBinding(View rootView, View clickArea, ConstraintLayout layoutContent) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.layoutContent = layoutContent;
    }

    @NonNull
    public static GuidelineLayoutBinding bind(View rootView) {
        // i always holds the id being checked, so the error message names the first view that is
        // missing; a layout without clickArea, for example, reports the resource name of
        // R.id.clickArea.
        int i = R.id.bottomGuideLine;
        // Each found view is cast to its expected type, so a view of another class throws
        // ClassCastException instead of being reported as missing.
        if (((Guideline) CollectionUtils.findChildViewById(R.id.bottomGuideLine, rootView)) != null) {
            i = R.id.clickArea;
            View clickArea = CollectionUtils.findChildViewById(R.id.clickArea, rootView);
            if (clickArea != null) {
                i = R.id.layoutContent;
                ConstraintLayout layoutContent = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.layoutContent, rootView);
                if (layoutContent != null) {
                    i = R.id.leftGuideLine;
                    if (((Guideline) CollectionUtils.findChildViewById(R.id.leftGuideLine, rootView)) != null) {
                        i = R.id.rightGuideLine;
                        if (((Guideline) CollectionUtils.findChildViewById(R.id.rightGuideLine, rootView)) != null) {
                            i = R.id.topGuideLine;
                            if (((Guideline) CollectionUtils.findChildViewById(R.id.topGuideLine, rootView)) != null) {
                                return new GuidelineLayoutBinding(rootView, clickArea, layoutContent);
                            }
                        }
                    }
                }
            }
        }
        // return null is reached only if throwNullPointer returns without throwing.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
