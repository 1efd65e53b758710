/*
 * Builds and caches the Android Path for an animated star or regular polygon in a Lottie drawing.
 * The constructor turns the shape data into animations, registers them with the layer and listens
 * to each one, so any value change clears the cache and invalidates the drawable. setContents
 * picks up trim paths that come before this shape. getPath rebuilds the outline from current
 * animation values only when the cache is stale, then offsets it by the animated position and
 * applies those trims.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape$Type;
import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import java.util.ArrayList;
import java.util.List;

public final class PolystarContent implements PathContent, ValueAnimationListener, KeyPathElement {
    public final LottieDrawable drawable;
    public final FloatValueAnimation points;
    public final BaseKeyframeAnimation position;
    public final FloatValueAnimation rotation;
    public final FloatValueAnimation outerRadius;
    public final FloatValueAnimation outerRoundedness;
    public final FloatValueAnimation innerRadius;
    public final FloatValueAnimation innerRoundedness;
    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public final PolystarShape$Type shapeType;
    /**
     * Holds the trim paths collected in setContents; they are applied to the finished path at the
     * end of getPath.
     */
    public final QuirkSource trimPaths = new QuirkSource();
    /**
     * True while path matches the current animation values; onValueChanged clears it and getPath
     * sets it again.
     */
    public boolean pathCached;

    public PolystarContent(LottieDrawable drawable, BaseLayer layer, PolystarShapeData polystarShape) {
        this.drawable = drawable;
        this.name = polystarShape.name;
        this.shapeType = polystarShape.shapeType;
        this.hidden = polystarShape.hidden;
        this.points = (FloatValueAnimation) polystarShape.points.createAnimation();
        this.position = polystarShape.position.createAnimation();
        this.rotation = (FloatValueAnimation) polystarShape.rotation.createAnimation();
        this.outerRadius = (FloatValueAnimation) polystarShape.outerRadius.createAnimation();
        this.outerRoundedness = (FloatValueAnimation) polystarShape.outerRoundedness.createAnimation();
        // Inner radius and roundedness exist only for STAR shapes; for every other type they stay
        // null, which addValueCallback checks.
        if (this.shapeType == PolystarShape$Type.STAR) {
            this.innerRadius = (FloatValueAnimation) polystarShape.innerRadius.createAnimation();
            this.innerRoundedness = (FloatValueAnimation) polystarShape.innerRoundedness.createAnimation();
        } else {
            this.innerRadius = null;
            this.innerRoundedness = null;
        }
        layer.addAnimation(this.points);
        layer.addAnimation(this.position);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.outerRadius);
        layer.addAnimation(this.outerRoundedness);
        if (this.shapeType == PolystarShape$Type.STAR) {
            layer.addAnimation(this.innerRadius);
            layer.addAnimation(this.innerRoundedness);
        }
        // Listening to every animation here, and to each kept trim path in setContents, routes any
        // value change to onValueChanged.
        this.points.addListener(this);
        this.position.addListener(this);
        this.rotation.addListener(this);
        this.outerRadius.addListener(this);
        this.outerRoundedness.addListener(this);
        if (this.shapeType == PolystarShape$Type.STAR) {
            this.innerRadius.addListener(this);
            this.innerRoundedness.addListener(this);
        }
    }

    @Override
    public final void onValueChanged() {
        // Clearing the flag forces the next getPath to rebuild, and the drawable is then asked to
        // redraw.
        this.pathCached = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only contents placed before this shape are scanned; contentsAfter is ignored.
        ArrayList contents = (ArrayList) contentsBefore;
        for (int i = 0; i < contents.size(); i++) {
            Content content = (Content) contents.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only simultaneous trim paths are kept, and they are listened to so their changes
                // also clear the cached path.
                if (trimPath.type == ShapeTrimPath$Type.SIMULTANEOUSLY) {
                    this.trimPaths.contents.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final void addValueCallback(ViewBindingDelegate callback, Object obj) {
        // Each property key is matched by identity to one animation; an unmatched key is ignored.
        if (obj == LottieProperty.POLYSTAR_POINTS) {
            this.points.setValueCallback(callback);
        } else if (obj == LottieProperty.POLYSTAR_ROTATION) {
            this.rotation.setValueCallback(callback);
        } else if (obj == LottieProperty.POSITION) {
            this.position.setValueCallback(callback);
        } else if (obj == LottieProperty.POLYSTAR_INNER_RADIUS && this.innerRadius != null) {
            this.innerRadius.setValueCallback(callback);
        } else if (obj == LottieProperty.POLYSTAR_OUTER_RADIUS) {
            this.outerRadius.setValueCallback(callback);
        } else if (obj == LottieProperty.POLYSTAR_INNER_ROUNDEDNESS && this.innerRoundedness != null) {
            this.innerRoundedness.setValueCallback(callback);
        } else if (obj == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
            this.outerRoundedness.setValueCallback(callback);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList list, KeyPath currentPartialKeyPath) {
        PointConstants.resolveKeyPath(keyPath, depth, list, currentPartialKeyPath, this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        // While nothing has changed, the cached path is returned without reading any animation.
        if (this.pathCached) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, which is still marked as cached.
        if (this.hidden) {
            this.pathCached = true;
            return this.path;
        }
        // Ordinal 0 draws a star with points alternating between inner and outer radius, and
        // ordinal 1 draws a regular polygon. Any other ordinal leaves the path empty apart from
        // the close and the trims at the end.
        int ordinal = this.shapeType.ordinal();
        if (ordinal == 0) {
            float pointCount = (Float) this.points.getValue();
            // Rotation is in degrees, and subtracting 90 puts the first point straight up in
            // y-down coordinates. For example, rotation 0 gives -90 degrees, which is the point
            // (0, -r).
            double radians = Math.toRadians((this.rotation != null ? ((Float) this.rotation.getValue()).floatValue() : 0.0d) - 90.0d);
            double numPoints = pointCount;
            // 2 * PI split over the points
            float anglePerPoint = (float) (6.283185307179586d / numPoints);
            float halfAnglePerPoint = anglePerPoint / 2.0f;
            // Fractional part of the point count; for example, 5.5 points gives 0.5, which is
            // drawn as a partly grown extra point.
            float partialPointAmount = pointCount - (int) pointCount;
            if (partialPointAmount != 0.0f) {
                // Shifts the start angle so the partial point stays balanced. With 5.5 points,
                // anglePerPoint is about 1.142 rad and half of it is 0.571, so the start moves by
                // 0.5 * 0.571 = 0.286 rad.
                radians += (double) ((1.0f - partialPointAmount) * halfAnglePerPoint);
            }
            float outerRadiusValue = (Float) this.outerRadius.getValue();
            float innerRadiusValue = (Float) this.innerRadius.getValue();
            float innerRoundednessValue;
            if (this.innerRoundedness != null) {
                innerRoundednessValue = (Float) this.innerRoundedness.getValue() / 100.0f;
            } else {
                innerRoundednessValue = 0.0f;
            }
            float outerRoundednessValue;
            if (this.outerRoundedness != null) {
                outerRoundednessValue = (Float) this.outerRoundedness.getValue() / 100.0f;
            } else {
                outerRoundednessValue = 0.0f;
            }
            float partialPointRadius;
            float previousX;
            float previousY;
            double currentAngle;
            if (partialPointAmount != 0.0f) {
                // The partial point starts at a radius interpolated between outer and inner by the
                // fraction, and its first step is only that fraction of a half angle.
                partialPointRadius = layerContent.lerp(outerRadiusValue, innerRadiusValue, partialPointAmount, innerRadiusValue);
                previousX = (float) (Math.cos(radians) * (double) partialPointRadius);
                previousY = (float) (Math.sin(radians) * (double) partialPointRadius);
                this.path.moveTo(previousX, previousY);
                currentAngle = radians + anglePerPoint * partialPointAmount / 2.0f;
            } else {
                // With a whole count, the path starts on the outer radius and the first step is a
                // full half angle.
                previousX = (float) (Math.cos(radians) * (double) outerRadiusValue);
                previousY = (float) ((double) outerRadiusValue * Math.sin(radians));
                this.path.moveTo(previousX, previousY);
                currentAngle = radians + halfAnglePerPoint;
                partialPointRadius = 0.0f;
            }
            // Each point takes two segments, and a partial point is rounded up: 5 points give 10
            // segments and 5.5 give 12.
            double numSegments = Math.ceil(numPoints) * 2.0d;
            // Because this starts false, vertex 0 lies on the inner radius, and the vertices then
            // alternate outer, inner and so on.
            boolean longSegment = false;
            for (int i = 0; i < numSegments; i++) {
                float radius = longSegment ? outerRadiusValue : innerRadiusValue;
                // A nonzero partialPointRadius marks the partial case. There the second-to-last
                // step shrinks to the partial angle, and the last vertex returns to the partial
                // radius, ending on the start point.
                float angleStep = partialPointRadius != 0.0f && i == numSegments - 2.0d
                        ? anglePerPoint * partialPointAmount / 2.0f
                        : halfAnglePerPoint;
                if (partialPointRadius != 0.0f && i == numSegments - 1.0d) {
                    radius = partialPointRadius;
                }
                float x = (float) (Math.cos(currentAngle) * (double) radius);
                float y = (float) (Math.sin(currentAngle) * (double) radius);
                if (innerRoundednessValue == 0.0f && outerRoundednessValue == 0.0f) {
                    this.path.lineTo(x, y);
                } else {
                    // Each tangent direction is the vertex's polar angle minus 90 degrees, which
                    // is perpendicular to its radius.
                    double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966d);
                    float previousPointDx = (float) Math.cos(previousPointAngle);
                    float previousPointDy = (float) Math.sin(previousPointAngle);
                    double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966d);
                    float pointDx = (float) Math.cos(pointAngle);
                    float pointDy = (float) Math.sin(pointAngle);
                    // 0.47829 scales the control points of rounded star corners
                    float cp1Radius = (longSegment ? innerRadiusValue : outerRadiusValue)
                            * (longSegment ? innerRoundednessValue : outerRoundednessValue) * 0.47829f;
                    // Each handle length comes from the radius and roundedness of its own vertex:
                    // cp1 uses the previous vertex and cp2 the current one.
                    float cp1x = previousPointDx * cp1Radius;
                    float cp1y = cp1Radius * previousPointDy;
                    float cp2Radius = (longSegment ? outerRadiusValue : innerRadiusValue)
                            * (longSegment ? outerRoundednessValue : innerRoundednessValue) * 0.47829f;
                    float cp2x = pointDx * cp2Radius;
                    float cp2y = cp2Radius * pointDy;
                    // In the partial case, the handle leaving the partial start vertex and the
                    // handle entering the final vertex are both shortened by the fraction.
                    if (partialPointAmount != 0.0f) {
                        if (i == 0) {
                            cp1x *= partialPointAmount;
                            cp1y *= partialPointAmount;
                        } else if (i == numSegments - 1.0d) {
                            cp2x *= partialPointAmount;
                            cp2y *= partialPointAmount;
                        }
                    }
                    // cp1 steps back along the previous tangent and cp2 forward along the current
                    // one, giving a smooth corner between the two vertices.
                    this.path.cubicTo(previousX - cp1x, previousY - cp1y, cp2x + x, y + cp2y, x, y);
                }
                currentAngle += (double) angleStep;
                longSegment = !longSegment;
                previousX = x;
                previousY = y;
            }
            // Vertices are built around the origin and moved to the animated position afterwards.
            PointF pointF = (PointF) this.position.getValue();
            this.path.offset(pointF.x, pointF.y);
            this.path.close();
        } else if (ordinal == 1) {
            // A polygon uses only whole points: 6.7 is floored to 6, giving 6 segments of 60
            // degrees each.
            int numPoints = (int) Math.floor(((Float) this.points.getValue()).floatValue());
            double radians = Math.toRadians((this.rotation != null ? ((Float) this.rotation.getValue()).floatValue() : 0.0d) - 90.0d);
            double pointCount = numPoints;
            float roundedness = (Float) this.outerRoundedness.getValue() / 100.0f;
            float radius = (Float) this.outerRadius.getValue();
            double radiusValue = radius;
            float previousX = (float) (Math.cos(radians) * radiusValue);
            float previousY = (float) (Math.sin(radians) * radiusValue);
            this.path.moveTo(previousX, previousY);
            double anglePerPoint = (float) (6.283185307179586d / pointCount);
            double numSegments = Math.ceil(pointCount);
            // The first vertex is drawn one full step past the start, so after numSegments steps
            // the last vertex lands back on the start point.
            double currentAngle = radians + anglePerPoint;
            int i = 0;
            while (i < numSegments) {
                float x = (float) (Math.cos(currentAngle) * radiusValue);
                float y = (float) (Math.sin(currentAngle) * radiusValue);
                if (roundedness != 0.0f) {
                    double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966d);
                    float previousPointDx = (float) Math.cos(previousPointAngle);
                    float previousPointDy = (float) Math.sin(previousPointAngle);
                    double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966d);
                    float pointDx = (float) Math.cos(pointAngle);
                    float pointDy = (float) Math.sin(pointAngle);
                    // 0.25 scales the control points of rounded polygon corners
                    float cpRadius = radius * roundedness * 0.25f;
                    // Both handles have the same length and follow the tangents perpendicular to
                    // each vertex's radius.
                    this.path.cubicTo(previousX - previousPointDx * cpRadius, previousY - cpRadius * previousPointDy,
                            pointDx * cpRadius + x, y + cpRadius * pointDy, x, y);
                } else {
                    this.path.lineTo(x, y);
                }
                currentAngle += anglePerPoint;
                i++;
                previousX = x;
                previousY = y;
            }

            PointF pointF = (PointF) this.position.getValue();
            this.path.offset(pointF.x, pointF.y);
            this.path.close();
        }
        // Every branch is closed here, including an unmatched ordinal, before the trims run.
        this.path.close();
        // Trims are applied before caching, so the cached result already includes them.
        this.trimPaths.apply(this.path);
        this.pathCached = true;
        return this.path;
    }
}
