/*
 * Converts one SVGA sprite into an image key, a matte key and a list of per-frame ImageTransform
 * records, and the sprite can come as JSON or as a protobuf SpriteEntity. Both constructors build
 * each frame the same way. alpha goes into scale, layout width and height into pivot, and the
 * affine transform into a 3x3 Matrix. A non-empty clip path goes into cropRect, and the shapes go
 * into points. A frame's own shape list may then be swapped for an earlier frame's list depending
 * on its first shape.
 */
package unnamed;

import android.graphics.Matrix;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.Layout;
import com.opensource.svgaplayer.proto.ShapeEntity;
import com.opensource.svgaplayer.proto.SpriteEntity;
import com.opensource.svgaplayer.proto.Transform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SvgaSpriteData {
    public final String imageKey;
    public final String matteKey;
    /**
     * Not final, unlike the keys; each constructor fills a local list and assigns it here once at
     * the end.
     */
    public List frames;

    public SvgaSpriteData(JSONObject sprite) throws JSONException {
        imageKey = sprite.optString("imageKey");
        matteKey = sprite.optString("matteKey");
        // This local list shadows the field and collects frames in order, so the keep check below
        // can look at frames already built.
        ArrayList frames = new ArrayList();
        JSONArray optJSONArray = sprite.optJSONArray("frames");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // Entries in the frames array that are not objects are skipped, so a frame's index
                // in the list can be lower than its index in the JSON array.
                if (optJSONObject != null) {
                    // Each frame starts from defaults: zero pivot, identity matrix and no shapes,
                    // so keys missing from the JSON leave these in place.
                    ImageTransform frame = new ImageTransform();
                    frame.pivot = new Pivot(0.0d, 0.0d);
                    frame.matrix = new Matrix();
                    frame.points = EmptyList.INSTANCE;
                    // alpha is stored in scale; a missing alpha gives 0.0, not 1.0.
                    frame.scale = optJSONObject.optDouble("alpha", 0.0d);
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("layout");
                    if (optJSONObject2 != null) {
                        optJSONObject2.optDouble("x", 0.0d);
                        optJSONObject2.optDouble("y", 0.0d);
                        double optDouble = optJSONObject2.optDouble("width", 0.0d);
                        double optDouble2 = optJSONObject2.optDouble("height", 0.0d);
                        // Pivot takes width and height, so a layout with width 120 and height 80
                        // gives Pivot(120.0, 80.0).
                        frame.pivot = new Pivot(optDouble, optDouble2);
                    }
                    JSONObject optJSONObject3 = optJSONObject.optJSONObject("transform");
                    if (optJSONObject3 != null) {
                        // The defaults a=1, d=1 and the rest 0 form the identity, so a transform
                        // object with no keys leaves the matrix as identity.
                        double optDouble3 = optJSONObject3.optDouble("a", 1.0d);
                        double optDouble4 = optJSONObject3.optDouble("b", 0.0d);
                        double optDouble5 = optJSONObject3.optDouble("c", 0.0d);
                        double optDouble6 = optJSONObject3.optDouble("d", 1.0d);
                        double optDouble7 = optJSONObject3.optDouble("tx", 0.0d);
                        double optDouble8 = optJSONObject3.optDouble("ty", 0.0d);
                        // Android Matrix values are row-major (scaleX, skewX, transX, skewY,
                        // scaleY, transY, then the perspective row), so the affine (a, b, c, d,
                        // tx, ty) is laid out as rows a c tx, b d ty, 0 0 1; for example a=2, d=3,
                        // tx=10 scales by 2 and 3 and shifts 10 along x.
                        float[] matrixValues = {(float) optDouble3, (float) optDouble5, (float) optDouble7, (float) optDouble4, (float) optDouble6, (float) optDouble8, 0.0f, 0.0f, 1.0f};
                        Matrix matrix = frame.matrix;
                        if (matrix != null) {
                            matrix.setValues(matrixValues);
                        }
                    }
                    String optString = optJSONObject.optString("clipPath");
                    // Only a non-empty clip path creates a cropRect; a missing or empty one leaves
                    // cropRect untouched.
                    if (optString != null && optString.length() > 0) {
                        frame.cropRect = new MultiRoleWrapper(optString, 0);
                    }
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("shapes");
                    if (optJSONArray2 != null) {
                        // Shape objects are collected in array order, and entries that are not
                        // objects are dropped.
                        ArrayList points = new ArrayList();
                        int length2 = optJSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            JSONObject optJSONObject4 = optJSONArray2.optJSONObject(i2);
                            if (optJSONObject4 != null) {
                                points.add(new SvgaShapeData(optJSONObject4));
                            }
                        }
                        frame.points = CollectionsKt.V(points);
                    }
                    List points2 = frame.points;
                    if (points2 != null) {
                        // Only the first shape's keep flag is checked, and the frames.size() test
                        // means a keep-marked first frame holds on to its own shapes.
                        SvgaShapeData shapeData = (SvgaShapeData) CollectionsKt.firstOrNull(points2);
                        // a keep-marked frame reuses the shapes of the previous frame
                        if (shapeData != null && shapeData.isKeep() && frames.size() > 0) {
                            frame.points = ((ImageTransform) CollectionsKt.I(frames)).points;
                        }
                    }
                    // A frame is added even when it has no shapes.
                    frames.add(frame);
                }
            }
        }
        this.frames = CollectionsKt.V(frames);
    }

    public SvgaSpriteData(SpriteEntity entity) {
        // getClass makes a null entity throw NullPointerException before any field is read.
        entity.getClass();
        imageKey = entity.imageKey;
        matteKey = entity.matteKey;
        List<FrameEntity> frameEntities = entity.frames;
        List result;
        if (frameEntities != null) {
            Iterable frameList = (Iterable) frameEntities;
            // The capacity comes from sizeOrDefault with 10 as its fallback argument; it only
            // pre-sizes the list and does not cap it.
            int mapCapacity = VideoCallOneSlaveRoomFragmentHelper.sizeOrDefault(frameList, 10);
            ArrayList collectionSizeOrDefault = new ArrayList(mapCapacity);
            Iterator<FrameEntity> it = frameEntities.iterator();
            // Holds the frame built in the previous loop pass, and it is null before the first
            // pass, for the keep check below.
            ImageTransform imageTransform = null;
            while (it.hasNext()) {
                FrameEntity frame = it.next();
                frame.getClass();
                ImageTransform imageTransform2 = new ImageTransform();
                imageTransform2.pivot = new Pivot(0.0d, 0.0d);
                imageTransform2.matrix = new Matrix();
                imageTransform2.points = EmptyList.INSTANCE;
                // A null alpha, width or height becomes 0, matching the JSON constructor's
                // defaults.
                imageTransform2.scale = frame.alpha != null ? frame.alpha.floatValue() : 0.0f;
                Layout layout = frame.layout;
                if (layout != null) {
                    double floatValue = layout.width != null ? layout.width.floatValue() : 0.0f;
                    double floatValue2 = layout.height != null ? layout.height.floatValue() : 0.0f;
                    imageTransform2.pivot = new Pivot(floatValue, floatValue2);
                }
                Transform parameter = frame.transform;
                if (parameter != null) {
                    // Same identity defaults and row-major layout as the JSON constructor, here
                    // read from nullable Float fields.
                    float matrix2 = parameter.a == null ? 1.0f : parameter.a.floatValue();
                    float matrix3 = parameter.b == null ? 0.0f : parameter.b.floatValue();
                    float matrix4 = parameter.c == null ? 0.0f : parameter.c.floatValue();
                    float matrix5 = parameter.d == null ? 1.0f : parameter.d.floatValue();
                    float matrix6 = parameter.tx == null ? 0.0f : parameter.tx.floatValue();
                    float matrix7 = parameter.ty == null ? 0.0f : parameter.ty.floatValue();
                    float[] matrixValues = {matrix2, matrix4, matrix6, matrix3, matrix5, matrix7, 0.0f, 0.0f, 1.0f};
                    Matrix matrix = imageTransform2.matrix;
                    if (matrix != null) {
                        matrix.setValues(matrixValues);
                    }
                }
                String clipPath = frame.clipPath;
                if (clipPath != null) {
                    // An empty clip path is turned into null, so as in the JSON constructor only a
                    // non-empty path yields a cropRect.
                    if (clipPath.length() <= 0) {
                        clipPath = null;
                    }
                    if (clipPath != null) {
                        imageTransform2.cropRect = new MultiRoleWrapper(clipPath, 0);
                    }
                }
                List<ShapeEntity> frameShapes = frame.shapes;
                // Unlike the JSON path, every frame must carry a shapes list; a null list throws
                // NullPointerException here.
                frameShapes.getClass();
                Iterable entity2 = frameShapes;
                int mapCapacity2 = VideoCallOneSlaveRoomFragmentHelper.sizeOrDefault(entity2, 10);
                ArrayList collectionSizeOrDefault2 = new ArrayList(mapCapacity2);
                Iterator<ShapeEntity> it2 = frameShapes.iterator();
                while (it2.hasNext()) {
                    ShapeEntity shapeEntity2 = it2.next();
                    // A null shape element throws NullPointerException instead of being skipped as
                    // in the JSON constructor.
                    collectionSizeOrDefault2.add(new SvgaShapeData(Objects.requireNonNull(shapeEntity2)));
                }
                imageTransform2.points = collectionSizeOrDefault2;
                // A frame with no shapes gets null here and keeps its empty list, and the first
                // frame never borrows because imageTransform is still null.
                SvgaShapeData firstOrNull = (SvgaShapeData) CollectionsKt.firstOrNull(collectionSizeOrDefault2);
                // a keep-marked frame reuses the shapes of the previous frame
                if (firstOrNull != null && firstOrNull.isKeep() && imageTransform != null) {
                    imageTransform2.points = imageTransform.points;
                }
                collectionSizeOrDefault.add(imageTransform2);
                // Updated after each add, so the next frame compares against this one even when
                // this one borrowed; a run of keep-marked frames therefore all share the list of
                // the last frame that was not marked keep.
                imageTransform = imageTransform2;
            }
            result = collectionSizeOrDefault;
        } else {
            // A sprite with no frame list yields EmptyList rather than null.
            result = EmptyList.INSTANCE;
        }
        frames = result;
    }
}
