/*
 * Finds which segment of a SegmentedByteString holds a given byte position.
 */
package unnamed;

import okio.SegmentedByteString;

public abstract class SegmentLookup {

    public static final int segment(SegmentedByteString byteString, int pos) {
        int[] directory = byteString.getDirectory$okio();
        // Searches the first segments.length directory entries for pos + 1. An exact hit gives its
        // own index; otherwise ~result gives the insertion point. Example with entries 3 and 7:
        // pos 3 seeks 4, misses and yields 1, while pos 6 seeks 7, hits and yields 1.
        int target = pos + 1;
        int length = byteString.getSegments$okio().length;
        int high = length - 1;
        int low = 0;
        int result;
        // binary search over the segment directory
        while (true) {
            if (low > high) {
                result = (-low) - 1;
                break;
            }
            result = (high + low) >>> 1;
            int value = directory[result];
            if (value < target) {
                low = result + 1;
            } else {
                if (value <= target) {
                    break;
                }
                high = result - 1;
            }
        }
        return result >= 0 ? result : ~result;
    }
}
