/*
 * Keeps a RenderNode together with the bitmap, generation id and size it was recorded for.
 * matchesBitmap uses these to tell whether the recorded display list still fits a bitmap, and
 * release drops them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.RenderNode;

public final class BitmapRenderNodeHolder {
    public Bitmap bitmap;
    public int generationId;
    public int height;
    public final RectF bounds = new RectF();
    public final RenderNode renderNode = RenderNodeFactory.create();
    public int width;

    public BitmapRenderNodeHolder() {
        // -1 is also the value release restores, along with the null bitmap and zero size.
        this.generationId = -1;
    }

    public final void release() {
        this.renderNode.discardDisplayList();
        this.bitmap = null;
        this.generationId = -1;
        this.width = 0;
        this.height = 0;
    }

    public final boolean matchesBitmap(Bitmap bitmap, int i, int i2) {
        bitmap.getClass();
        // Matches only the same bitmap object, not recycled, unchanged since recording according
        // to its generation id, at the same width and height, and with a display list still
        // present.
        return !bitmap.isRecycled() && this.bitmap == bitmap && this.generationId == bitmap.getGenerationId() && this.width == i && this.height == i2 && this.renderNode.hasDisplayList();
    }
}
