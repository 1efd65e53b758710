/*
 * Tables that map ShapeEntity enum ordinals for shape type, line cap and line join to case numbers
 * starting at 1, for use by switch statements over those enums. Each table is sized to its enum's
 * value count at run time and filled once in the static initializer.
 */
package unnamed;

import com.opensource.svgaplayer.proto.ShapeEntity;

public abstract class ShapeSwitchMaps {
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType;
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap;
    public static final int[] $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin;

    static {
        // Shape types map as SHAPE 1, RECT 2, ELLIPSE 3, KEEP 4. Any ordinal without an entry
        // keeps 0, which matches no case, so a switch sends that constant to its default branch.
        int[] shapeTypes = new int[ShapeEntity.ShapeType.values().length];
        try {
            // NoSuchFieldError is swallowed so that an enum lacking this constant at run time
            // leaves its slot at 0 instead of failing class initialization.
            shapeTypes[ShapeEntity.ShapeType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeTypes[ShapeEntity.ShapeType.RECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeTypes[ShapeEntity.ShapeType.ELLIPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            shapeTypes[ShapeEntity.ShapeType.KEEP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeType = shapeTypes;
        // Line caps map as BUTT 1, ROUND 2, SQUARE 3.
        int[] lineCaps = new int[ShapeEntity.ShapeStyle.LineCap.values().length];
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            lineCaps[ShapeEntity.ShapeStyle.LineCap.LineCap_SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap = lineCaps;
        // Line joins map as BEVEL 1, MITER 2, ROUND 3; these numbers are separate from the
        // line-cap table even where the names match.
        int[] lineJoins = new int[ShapeEntity.ShapeStyle.LineJoin.values().length];
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            lineJoins[ShapeEntity.ShapeStyle.LineJoin.LineJoin_ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$opensource$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin = lineJoins;
    }
}
