/*
 * Text span that replaces its characters with one glyph from a Rasterizer, sized to the paint's
 * line height. getSize scales the glyph's stored width by the ratio of line height to stored glyph
 * height, keeps that ratio in scale and the result in glyphWidth, and copies the paint's metrics
 * into the caller's FontMetricsInt so the line keeps its normal height.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public abstract class FontRasterSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final Rasterizer rasterizer;
    /**
     * Stays -1 until getSize has run once.
     */
    public short glyphWidth = -1;
    public float scale = 1.0f;

    /**
     * @param rasterizer The {@link Rasterizer} used to draw the glyph.
     */
    public FontRasterSpan(Rasterizer rasterizer) {
        ArgumentChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end,
                             Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(fontMetrics);
        // Line height in pixels: ascent -30 and descent 10 give 40.
        float pixel = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0f;
        // Field 14 of the glyph metadata holds the height, field 12 the width
        GlyphMetadata heightMetadata = rasterizer.getMetadata();
        // An offset of 0 means the field is absent, and 0 is then used as the height.
        int heightOffset = heightMetadata.fieldOffset(14);
        scale = pixel / (heightOffset != 0 ? ((ByteBuffer) heightMetadata.buffer).getShort(heightOffset + heightMetadata.position) : (short) 0);
        GlyphMetadata heightMetadata2 = rasterizer.getMetadata();
        int heightOffset2 = heightMetadata2.fieldOffset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) heightMetadata2.buffer).getShort(heightOffset2 + heightMetadata2.position);
        }
        GlyphMetadata widthMetadata = rasterizer.getMetadata();
        int widthOffset = widthMetadata.fieldOffset(12);
        // With a stored height of 20 and a line height of 40, scale is 2, so a stored width of 15
        // gives 30.
        short width = glyphWidth = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthMetadata.buffer).getShort(widthOffset + widthMetadata.position) : (short) 0) * scale);
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return width;
    }
}
