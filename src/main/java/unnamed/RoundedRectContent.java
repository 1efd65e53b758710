/*
 * Lottie rectangle content that builds an animated rounded-rectangle Path from three keyframe
 * animations: position as the center, size, and corner radius. The constructor creates each
 * animation, registers it on the owning layer and listens to it; any value change clears the
 * cached path flag and invalidates the drawable, so getPath rebuilds lazily on its next call.
 * setContents collects the preceding trim paths of the simultaneous type for getPath to apply, and
 * addValueCallback lets callers override any of the three properties.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectContent implements ValueAnimationListener, KeyPathElement, PathContent {

    public final LottieDrawable drawable;

    public final KeyframeAnimator position;

    public final PointKeyframeAnimation size;
    
    public final CornerRadiusValue cornerRadius;

    public final Path path = new Path();

    /**
     * Scratch rectangle reused for every corner arc, so building the path allocates no rectangles.
     */
    public final RectF rect = new RectF();

    public final String name;

    public final boolean hidden;

    /**
     * True while path matches the current animation values; cleared by onValueChanged.
     */
    public boolean pathValid;

    /**
     * Simultaneous trim paths gathered in setContents and applied to the finished outline in
     * getPath.
     */
    public final QuirkSource trimPaths = new QuirkSource();

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer layer, RoundedRectData rect) {
        this.name = (String) rect.name;
        this.hidden = rect.hidden;
        this.drawable = lottieDrawable;

        position = rect.position.createAnimation();

        KeyframeAnimator size = ((AnimatablePointSource) rect.size).createAnimation();
        this.size = (PointKeyframeAnimation) size;

        KeyframeAnimator cornerRadius = rect.cornerRadius.createAnimation();
        this.cornerRadius = (CornerRadiusValue) cornerRadius;

        layer.addAnimation(position);
        layer.addAnimation(size);
        layer.addAnimation(cornerRadius);

        position.addListener(this);
        size.addListener(this);
        cornerRadius.addListener(this);
    }

    @Override
    public void onValueChanged() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only contents before this one are scanned, and the cast requires callers to pass an
        // ArrayList; trim paths of other types are skipped.
        ArrayList contents = (ArrayList) contentsBefore;
        for (int i = 0; i < contents.size(); i++) {
            Content content = (Content) contents.get(i);
            if (!(content instanceof TrimPathContent)) {
                continue;
            }
            TrimPathContent trimPathContent = (TrimPathContent) content;
            if (trimPathContent.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                trimPaths.entries.add(trimPathContent);
                // Listening to the trim path means its changes also reach onValueChanged and force
                // a rebuild.
                trimPathContent.addListener(this);
            }
        }
    }

    @Override
    public void addValueCallback(ViewBindingDelegate viewBindingDelegate, Object obj) {
        // Property keys are compared by identity; keys other than these three are ignored.
        if (obj == LottieProperty.RECTANGLE_SIZE) {
            size.setValueCallback(viewBindingDelegate);
        } else if (obj == LottieProperty.POSITION) {
            position.setValueCallback(viewBindingDelegate);
        } else if (obj == LottieProperty.CORNER_RADIUS) {
            cornerRadius.setValueCallback(viewBindingDelegate);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath path, int offset, ArrayList resolver, KeyPath context) {
        MiscUtils.resolveKeyPath(path, offset, resolver, context, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The cached path is returned while valid; a hidden rectangle yields an empty path that is
        // cached the same way.
        if (pathValid) {
            return path;
        }
        path.reset();
        if (hidden) {
            pathValid = true;
            return path;
        }
        float halfWidth;
        float halfHeight;
        float intersection;

        PointF sizeValue = (PointF) size.getCurrentValue();
        halfWidth = sizeValue.x / 2.0f;
        halfHeight = sizeValue.y / 2.0f;

        CornerRadiusValue radius = cornerRadius;
        float radiusValue = 0.0f;
        if (radius != null) {
            radiusValue = radius.getFloatValue();
        }
        // The radius is clamped to half the shorter side so opposite corner arcs never overlap;
        // size 100x40 with radius 30 gives halfWidth 50, halfHeight 20 and radius 20, making the
        // short sides full semicircles.
        intersection = Math.min(halfWidth, halfHeight);
        if (radiusValue > intersection) {
            radiusValue = intersection;
        }

        PointF center = (PointF) position.getCurrentValue();
        // Traces clockwise in screen coordinates, starting on the right edge just below the
        // top-right corner: right edge down, bottom-right arc, bottom edge left, bottom-left arc,
        // left edge up, top-left arc, top edge right, top-right arc.
        path.moveTo(center.x + halfWidth, (center.y - halfHeight) + radiusValue);
        path.lineTo(center.x + halfWidth, (center.y + halfHeight) - radiusValue);
        RectF rect = this.rect;
        // Each arc box is a square of side twice the radius tucked into its corner; with radius 0
        // all arcs are skipped and the lines meet at sharp corners.
        if (radiusValue > 0.0f) {
            float right = center.x + halfWidth;
            float diameter = radiusValue * 2.0f;
            float bottom = center.y + halfHeight;
            rect.set(right - diameter, bottom - diameter, right, bottom);
            // forceMoveTo false joins each arc to the current point with a line, keeping one
            // continuous contour.
            path.arcTo(rect, 0.0f, 90.0f, false);
        }
        path.lineTo((center.x - halfWidth) + radiusValue, center.y + halfHeight);
        if (radiusValue > 0.0f) {
            float left = center.x - halfWidth;
            float bottom = center.y + halfHeight;
            float diameter = radiusValue * 2.0f;
            rect.set(left, bottom - diameter, left + diameter, bottom);
            path.arcTo(rect, 90.0f, 90.0f, false);
        }
        path.lineTo(center.x - halfWidth, (center.y - halfHeight) + radiusValue);
        if (radiusValue > 0.0f) {
            float left = center.x - halfWidth;
            float top = center.y - halfHeight;
            float diameter = radiusValue * 2.0f;
            rect.set(left, top, left + diameter, top + diameter);
            path.arcTo(rect, 180.0f, 90.0f, false);
        }
        path.lineTo((center.x + halfWidth) - radiusValue, center.y - halfHeight);
        if (radiusValue > 0.0f) {
            float right = center.x + halfWidth;
            float diameter = radiusValue * 2.0f;
            float top = center.y - halfHeight;
            rect.set(right - diameter, top, right, diameter + top);
            path.arcTo(rect, 270.0f, 90.0f, false);
        }
        path.close();
        // The closed outline is handed to the collected trim paths before the result is cached.
        trimPaths.applyPath(this.path);
        pathValid = true;
        return this.path;
    }
}
