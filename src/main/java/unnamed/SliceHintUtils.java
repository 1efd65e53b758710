package unnamed;

import android.app.slice.SliceItem;
import android.graphics.ImageDecoder;

/**
 * Tests Slice items for credential-provider hints and sets ImageDecoder allocators.
 */
public abstract class SliceHintUtils {
    public static boolean hasActionSubtextHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.action.HINT_ACTION_SUBTEXT");
    }

    public static boolean hasActionTitleHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.action.HINT_ACTION_TITLE");
    }

    public static boolean hasAuthPendingIntentHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_PENDING_INTENT");
    }

    public static boolean hasAuthTitleHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_TITLE");
    }

    public static boolean hasPendingIntentHint(SliceItem sliceItem) {
        return sliceItem.hasHint("androidx.credentials.provider.action.SLICE_HINT_PENDING_INTENT");
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // The bitmap lives in GPU memory and its pixels cannot
        // be read or changed.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    // Only checks that the argument is an ImageDecoder.Source.
    public static void castSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // Software keeps pixels in normal memory so they can be
        // accessed.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
