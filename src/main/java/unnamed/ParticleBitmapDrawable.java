/*
 * Draws one bitmap on a canvas once for each active particle, using that particle's position,
 * scale, rotation and alpha from ParticleData. The constructor makes one reusable Matrix per
 * particle slot, so draw creates no matrices. draw rebuilds the matrix of each active slot, and
 * release resets every matrix. The shared Paint carries only alpha and is set back to opaque after
 * each draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public final class ParticleBitmapDrawable implements RenderableItem {
    public final Bitmap bitmap;
    public final ParticleData particles;
    public final Paint paint;
    public final int width;
    public final int height;
    public final ArrayList matrices;

    public ParticleBitmapDrawable(Bitmap bitmap, int i, int i2, ParticleData particleData, Paint paint) {
        // The getClass calls serve as null checks and throw on a null bitmap or null particle
        // data.
        bitmap.getClass();
        particleData.getClass();
        this.bitmap = bitmap;
        this.width = i;
        this.height = i2;
        this.particles = particleData;
        this.paint = paint;
        int i3 = particleData.count;
        ArrayList arrayList = new ArrayList(i3);
        for (int i4 = 0; i4 < i3; i4++) {
            arrayList.add(new Matrix());
        }
        this.matrices = arrayList;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        Bitmap bitmap = this.bitmap;
        // A recycled bitmap cannot be drawn, so the method returns without drawing anything.
        if (bitmap.isRecycled()) {
            return;
        }
        ArrayList arrayList = this.matrices;
        int size = arrayList.size();
        ParticleData particleData = this.particles;
        int i = particleData.activeCount;
        // the active particles occupy the last matrices of the list
        int i2 = size - i;
        Paint paint = this.paint;
        if (0 < i) {
            int i3 = 0;
            do {
                // For example, 10 slots with 3 active particles use indices 7, 8 and 9.
                int i4 = i2 + i3;
                Matrix matrix = (Matrix) arrayList.get(i4);
                float x = particleData.x[i4];
                float y = particleData.y[i4];
                // These factors map the bitmap's pixel size to the target size; for example, a 50
                // px bitmap with a target width of 100 gives a factor of 2.
                float width = (float) this.width / bitmap.getWidth();
                float height = (float) this.height / bitmap.getHeight();
                // The pivot is the centre of the drawn rectangle after translation, so the
                // particle scales and rotates about its own centre.
                float pivotX = (this.width / 2.0f) + x;
                float pivotY = (this.height / 2.0f) + y;
                // The alpha fraction is turned into 0..255 and clamped; for example, 0.5 becomes
                // 127.
                paint.setAlpha(MathUtil.clamp((int) (particleData.alpha[i4] * 255.0f), 0, 255));
                matrix.setScale(width, height);
                matrix.postTranslate(x, y);
                matrix.postScale(particleData.scaleX[i4], particleData.scaleY[i4], pivotX, pivotY);
                matrix.postRotate(particleData.rotation[i4], pivotX, pivotY);
                // A fully opaque particle is drawn without the paint.
                if (paint.getAlpha() == 255) {
                    canvas.drawBitmap(bitmap, matrix, null);
                } else {
                    canvas.drawBitmap(bitmap, matrix, paint);
                }
                i3++;
            } while (i3 < i);
        }
        // Sets the shared paint back to opaque so later users do not get the last particle's
        // alpha.
        paint.setAlpha(255);
    }

    @Override
    public final void release() {
        ArrayList arrayList = this.matrices;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((Matrix) arrayList.get(i)).reset();
        }
    }
}
