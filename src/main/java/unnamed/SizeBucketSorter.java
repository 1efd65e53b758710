/*
 * Groups camera sizes into buckets keyed by video quality and aspect ratio, then orders each
 * bucket around a reference size for its quality. The constructor does all of the work: it creates
 * every bucket, places each quality's reference size in that quality's -1 bucket, files each
 * candidate by height range and matching ratio, and sorts the buckets.
 */
package unnamed;

import android.util.Range;
import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SizeBucketSorter {
    /**
     * Height bounds are inclusive, so heights from 1440 to 2159, and any height below 241, match
     * no quality.
     */
    public static final HashMap<VideoQuality, Range<Integer>> HEIGHT_RANGES_16_TO_9 = new HashMap<>();
    public static final HashMap<Integer, Rational> ASPECT_RATIOS = new HashMap<>();
    /**
     * A key with ratio -1 holds the reference sizes from the constructor's map; keys 0 and 1 hold
     * the candidates matching the two ratios.
     */
    public final HashMap<QualityRatioKey, List<Size>> mSizesByBucket = new HashMap<>();

    static {
        HEIGHT_RANGES_16_TO_9.put(VideoQuality.UHD, Range.create(2160, 4319));
        HEIGHT_RANGES_16_TO_9.put(VideoQuality.FHD, Range.create(1080, 1439));
        HEIGHT_RANGES_16_TO_9.put(VideoQuality.HD, Range.create(720, 1079));
        HEIGHT_RANGES_16_TO_9.put(VideoQuality.SD, Range.create(241, 719));
        ASPECT_RATIOS.put(0, AspectRatios.PRIMARY_RATIO);
        ASPECT_RATIOS.put(1, AspectRatios.SECONDARY_RATIO);
    }

    public SizeBucketSorter(List<Size> list, HashMap<VideoQuality, Size> map) {
        for (VideoQuality quality : HEIGHT_RANGES_16_TO_9.keySet()) {
            this.mSizesByBucket.put(new QualityRatioKey(quality, -1), new ArrayList());
            Iterator<Integer> it = ASPECT_RATIOS.keySet().iterator();
            while (it.hasNext()) {
                this.mSizesByBucket.put(new QualityRatioKey(quality, it.next().intValue()), new ArrayList());
            }
        }
        for (Map.Entry<VideoQuality, Size> entry : map.entrySet()) {
            VideoQuality key = entry.getKey();
            List<Size> list2 = this.mSizesByBucket.get(new QualityRatioKey(key, -1));
            // Throws NullPointerException if the map holds a quality that has no height range,
            // since no bucket exists for it.
            Objects.requireNonNull(list2);
            list2.add(entry.getValue());
        }
        for (Size size : list) {
            Iterator<Map.Entry<VideoQuality, Range<Integer>>> it2 = HEIGHT_RANGES_16_TO_9.entrySet().iterator();
            VideoQuality matchedQuality = null;
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Map.Entry<VideoQuality, Range<Integer>> next = it2.next();
                // The ranges do not overlap, so at most one quality matches: a height of 1080
                // lands in FHD, while a height of 1500 matches none and that size is skipped.
                if (next.getValue().contains(Integer.valueOf(size.getHeight()))) {
                    matchedQuality = next.getKey();
                    break;
                }
            }
            if (matchedQuality != null) {
                Integer num = null;
                for (Map.Entry<Integer, Rational> entry2 : ASPECT_RATIOS.entrySet()) {
                    if (AspectRatios.hasMatchingAspectRatio(size, entry2.getValue(), SizeConstants.REFERENCE_SIZE)) {
                        num = entry2.getKey();
                        break;
                    }
                }
                // Sizes matching neither ratio are dropped.
                if (num != null) {
                    List<Size> list3 = this.mSizesByBucket.get(new QualityRatioKey(matchedQuality, num.intValue()));
                    Objects.requireNonNull(list3);
                    list3.add(size);
                }
            }
        }
        for (Map.Entry<QualityRatioKey, List<Size>> entry3 : this.mSizesByBucket.entrySet()) {
            Size size2 = map.get(entry3.getKey().quality);
            if (size2 != null) {
                Size defaultSize = SizeConstants.DEFAULT_SIZE;
                // Every bucket of a quality, including its -1 bucket, is sorted with a
                // NearestValueComparator built from the reference area; a 1920 by 1080 reference
                // gives 2073600. Buckets of qualities missing from the map keep their input order.
                int area = size2.getWidth() * size2.getHeight();
                Collections.sort(entry3.getValue(), new NearestValueComparator(area, 1));
            }
        }
    }
}
