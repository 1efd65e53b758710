// Stand-in for BackgroundLibrary (com.noober.background), not served by the registry: builds a
// GradientDrawable (shape, corners, solid or gradient fill, stroke) from code or from the bl_*
// attributes of a layout.
package com.noober.background.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.caltevio.mobile.R;

public class DrawableCreator {

    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE), Oval(GradientDrawable.OVAL), Line(GradientDrawable.LINE), Ring(GradientDrawable.RING);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    /**
     * Offers only shape, solid, corner, stroke and linear-gradient setters, while the library's
     * Builder also takes state-dependent colors, ripple, padding, size and other gradient types.
     */
    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private float cornersRadius = -1f;
        private float topLeftRadius;
        private float topRightRadius;
        private float bottomLeftRadius;
        private float bottomRightRadius;
        private Integer strokeColor;
        private float strokeWidth;
        private float strokeDashWidth;
        private float strokeDashGap;
        private int[] gradientColors;
        private int gradientAngle = 0;

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            this.cornersRadius = -1f;
            this.topLeftRadius = topLeft;
            this.topRightRadius = topRight;
            this.bottomLeftRadius = bottomLeft;
            this.bottomRightRadius = bottomRight;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeDashWidth(float strokeDashWidth) {
            this.strokeDashWidth = strokeDashWidth;
            return this;
        }

        public Builder setStrokeDashGap(float strokeDashGap) {
            this.strokeDashGap = strokeDashGap;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            this.gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setGradientColor(int startColor, int centerColor, int endColor) {
            this.gradientColors = new int[]{startColor, centerColor, endColor};
            return this;
        }

        /** Angle in degrees, a multiple of 45: 0 runs left to right, 90 bottom to top. */
        public Builder setGradientAngle(int gradientAngle) {
            this.gradientAngle = gradientAngle;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (gradientColors != null) {
                drawable.setOrientation(orientationOf(gradientAngle));
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornersRadius >= 0) {
                drawable.setCornerRadius(cornersRadius);
            } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
            if (strokeColor != null && strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
            }
            return drawable;
        }
    }

    static GradientDrawable.Orientation orientationOf(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /** The background a view's bl_* attributes describe, or null when it names none. */
    public static Drawable fromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        // Reads only the shape, solid color, corner, stroke and linear-gradient attributes,
        // whereas BackgroundLibrary also turns its pressed, checked, selected, ripple, padding and
        // radial or sweep gradient attributes into the view's background.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.background);
        try {
            boolean any = false;
            Builder builder = new Builder();
            if (a.hasValue(R.styleable.background_bl_shape)) {
                builder.setShape(Shape.values()[a.getInt(R.styleable.background_bl_shape, 0)]);
                any = true;
            }
            if (a.hasValue(R.styleable.background_bl_solid_color)) {
                builder.setSolidColor(a.getColor(R.styleable.background_bl_solid_color, 0));
                any = true;
            }
            if (a.hasValue(R.styleable.background_bl_corners_radius)) {
                builder.setCornersRadius(a.getDimension(R.styleable.background_bl_corners_radius, 0f));
                any = true;
            } else if (a.hasValue(R.styleable.background_bl_corners_topLeftRadius) || a.hasValue(R.styleable.background_bl_corners_topRightRadius)
                    || a.hasValue(R.styleable.background_bl_corners_bottomLeftRadius) || a.hasValue(R.styleable.background_bl_corners_bottomRightRadius)) {
                builder.setCornersRadius(a.getDimension(R.styleable.background_bl_corners_topLeftRadius, 0f),
                        a.getDimension(R.styleable.background_bl_corners_topRightRadius, 0f),
                        a.getDimension(R.styleable.background_bl_corners_bottomLeftRadius, 0f),
                        a.getDimension(R.styleable.background_bl_corners_bottomRightRadius, 0f));
                any = true;
            }
            if (a.hasValue(R.styleable.background_bl_stroke_color)) {
                builder.setStrokeColor(a.getColor(R.styleable.background_bl_stroke_color, 0));
                builder.setStrokeWidth(a.getDimension(R.styleable.background_bl_stroke_width, 0f));
                builder.setStrokeDashWidth(a.getDimension(R.styleable.background_bl_stroke_dashWidth, 0f));
                builder.setStrokeDashGap(a.getDimension(R.styleable.background_bl_stroke_dashGap, 0f));
                any = true;
            }
            if (a.hasValue(R.styleable.background_bl_gradient_startColor) && a.hasValue(R.styleable.background_bl_gradient_endColor)) {
                int start = a.getColor(R.styleable.background_bl_gradient_startColor, 0);
                int end = a.getColor(R.styleable.background_bl_gradient_endColor, 0);
                if (a.hasValue(R.styleable.background_bl_gradient_centerColor)) {
                    builder.setGradientColor(start, a.getColor(R.styleable.background_bl_gradient_centerColor, 0), end);
                } else {
                    builder.setGradientColor(start, end);
                }
                builder.setGradientAngle(a.getInt(R.styleable.background_bl_gradient_angle, 0));
                any = true;
            }
            return any ? builder.build() : null;
        } finally {
            a.recycle();
        }
    }
}
