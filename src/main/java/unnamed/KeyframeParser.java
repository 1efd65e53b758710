/*
 * Parses one animation keyframe from JSON. When z is false, the DataConverter consumes the whole
 * value as a single static keyframe. Otherwise it reads an object holding start and end values, a
 * time, easing control points and path tangents, then picks an interpolator. Bezier interpolators
 * are shared through a static, lazily created KeyframeCache of weak references keyed by an integer
 * hash of the clamped control points and guarded by the class lock. A hash already cached reuses
 * its stored interpolator while that interpolator is still reachable.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class KeyframeParser {
    /**
     * Created on first use inside the synchronized block, and read or written only while holding
     * the KeyframeParser class lock.
     */
    public static KeyframeCache pathCache;
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * f is passed to every value and point parser, serves as the x clamp bound, and divides the
     * control points. z selects the keyframe object form over a plain value.
     */
    public static ParsedKeyframe parseKeyframe(JsonReader jsonReader, Composition composition, float f, DataConverter dataConverter, boolean z) throws IOException {
        if (z) {
            jsonReader.beginObject();
            PointF pointF2 = null;
            PointF pointF3 = null;
            Object obj = null;
            Object obj2 = null;
            PointF pointF4 = null;
            PointF pointF5 = null;
            // A missing key leaves its default: time 0, a null value, or a null point.
            float f2 = 0.0f;
            boolean z3 = false;
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "t":
                        f2 = (float) jsonReader.nextDouble();
                        break;
                    case "s":
                        obj = dataConverter.parseValue(jsonReader, f);
                        break;
                    case "e":
                        obj2 = dataConverter.parseValue(jsonReader, f);
                        break;
                    case "o":
                        pointF4 = DeviceUtils.parsePoint(jsonReader, f);
                        break;
                    case "i":
                        pointF5 = DeviceUtils.parsePoint(jsonReader, f);
                        break;
                    case "h":
                        // Only the integer 1 marks the keyframe as held.
                        z3 = jsonReader.nextInt() == 1;
                        break;
                    case "to":
                        pointF2 = DeviceUtils.parsePoint(jsonReader, f);
                        break;
                    case "ti":
                        pointF3 = DeviceUtils.parsePoint(jsonReader, f);
                        break;
                    default:
                        // Unknown keys are skipped so that extra fields do not break parsing.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            Interpolator interpolator;
            // A held keyframe copies its start value into the end value, so the value stays at the
            // start whatever the interpolator does.
            if (z3) {
                interpolator = LINEAR_INTERPOLATOR;
                obj2 = obj;
            } else {
                // If either control point is absent, the keyframe falls back to linear easing.
                if (pointF4 == null || pointF5 == null) {
                    interpolator = LINEAR_INTERPOLATOR;
                } else {
                    // The PointF objects are clamped in place: x to [-f, f] and y to [-100, 100].
                    // For example, with f = 2 an out point of (5, 150) becomes (2, 100).
                    pointF4.x = PointConstants.clamp(pointF4.x, -f, f);
                    pointF4.y = PointConstants.clamp(pointF4.y, -100.0f, 100.0f);
                    pointF5.x = PointConstants.clamp(pointF5.x, -f, f);
                    pointF5.y = PointConstants.clamp(pointF5.y, -100.0f, 100.0f);
                    float x1 = pointF4.x;
                    float y1 = pointF4.y;
                    float x2 = pointF5.x;
                    float y2 = pointF5.y;
                    PathMeasure pathMeasure = PathUtils.pathMeasure;
                    // Interpolators are cached by a hash of their control points
                    int hash;
                    // A zero coordinate is skipped rather than multiplied, so it does not zero the
                    // hash. For example, x1=0.5, y1=0, x2=0.5, y2=1 gives (int)(527*0.5)=263, then
                    // (int)(263*31*0.5)=4076, then (int)(4076*31*1)=126356.
                    if (x1 != 0.0f) {
                        hash = (int) (527.0f * x1);
                    } else {
                        hash = 17;
                    }
                    if (y1 != 0.0f) {
                        hash = (int) (hash * 31 * y1);
                    }
                    if (x2 != 0.0f) {
                        hash = (int) (hash * 31 * x2);
                    }
                    if (y2 != 0.0f) {
                        hash = (int) (hash * 31 * y2);
                    }
                    Reference weakReference;
                    // Lookup and lazy creation share one lock, so concurrent parsers create only a
                    // single cache.
                    synchronized (KeyframeParser.class) {
                        KeyframeCache cache = pathCache;
                        if (cache == null) {
                            cache = new KeyframeCache(0);
                            pathCache = cache;
                        }
                        weakReference = (WeakReference) CacheLookup.get(cache, hash);
                    }
                    // A missing entry and a cleared weak reference are both treated as a miss.
                    if (weakReference != null) {
                        interpolator = (Interpolator) weakReference.get();
                    } else {
                        interpolator = null;
                    }
                    if (weakReference == null || interpolator == null) {
                        // Each control point coordinate is divided by f, so a clamped x lands in
                        // [-1, 1]. For example, with f = 2 an x of 2 becomes 1.
                        interpolator = InterpolatorFactory.create(pointF4.x / f, pointF4.y / f, pointF5.x / f, pointF5.y / f);
                        // An ArrayIndexOutOfBoundsException from the cache put is swallowed. The
                        // new interpolator is still used for this keyframe; only the caching is
                        // lost.
                        try {
                            WeakReference newReference = new WeakReference<>(interpolator);
                            synchronized (KeyframeParser.class) {
                                pathCache.put(hash, newReference);
                            }
                        } catch (ArrayIndexOutOfBoundsException unused) {
                        }
                    }
                }
            }
            // The to and ti path tangents are attached after construction and stay null when their
            // keys are absent.
            ParsedKeyframe keyframe = new ParsedKeyframe(composition, obj, obj2, interpolator, f2, null);
            keyframe.pathCp1 = pointF2;
            keyframe.pathCp2 = pointF3;
            return keyframe;
        }
        // For a non-keyframed value the converter consumes the whole JSON value, and the keyframe
        // holds only that value.
        return new ParsedKeyframe(dataConverter.parseValue(jsonReader, f));
    }
}
