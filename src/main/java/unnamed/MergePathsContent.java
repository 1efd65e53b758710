/*
 * Lottie model of a merge-paths shape item, holding its merge mode and hidden flag. It builds a
 * MergePathsDrawContent only when the drawable has merge paths enabled.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths$MergePathsMode;

public final class MergePathsContent implements ContentModel {
    public final boolean hidden;
    public final MergePaths$MergePathsMode mode;

    public MergePathsContent(String name, MergePaths$MergePathsMode mode, boolean hidden) {
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override
    public final Content toContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        // When merge paths are disabled, a warning is logged and null is returned, so callers must
        // cope with having no Content.
        if (!lottieDrawable.enableMergePaths) {
            Logger.warning("Animation contains merge paths but they are disabled.");
            return null;
        }
        return new MergePathsDrawContent(this);
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + "}";
    }
}
