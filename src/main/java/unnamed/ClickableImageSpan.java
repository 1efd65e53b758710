/*
 * Image span that centres its drawable vertically on the text line and reports the drawable's
 * width when measured. When clicked, it passes the president number from the attached
 * QuitGuildDialog's guild info to ImagePreviewHelper.copyText as a string.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public final class ClickableImageSpan extends ImageSpan implements OnSpanClickListener {
    public final QuitGuildDialog emoji;

    public ClickableImageSpan(Drawable drawable, QuitGuildDialog messageEmoji, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.emoji = messageEmoji;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        Drawable d = getDrawable();
        if (d != null) {
            if (fontMetrics != null) {
                Paint.FontMetricsInt textFontMetrics = paint.getFontMetricsInt();
                // Without the paint's metrics, the line height is left alone and only the width is
                // reported.
                if (textFontMetrics == null) {
                    return d.getBounds().right;
                }
                // Center the drawable vertically on the text line.
                int fontHeight = textFontMetrics.descent - textFontMetrics.ascent;
                int drawableHeight = d.getIntrinsicHeight();
                // Ascent -30 and descent 10 give a font height of 40; with a 60-pixel drawable the
                // offset is 10, so ascent becomes -40 and descent 20. A shorter drawable gives a
                // negative offset and shrinks the line instead.
                int offset = (drawableHeight - fontHeight) / 2;
                fontMetrics.ascent = textFontMetrics.ascent - offset;
                fontMetrics.top = textFontMetrics.ascent - offset;
                fontMetrics.bottom = textFontMetrics.descent + offset;
                fontMetrics.descent = textFontMetrics.descent + offset;
            }
            // The width is the right edge of the drawable's bounds, so its bounds must be set
            // before measuring; a null fontMetrics means only the width is asked for.
            return d.getBounds().right;
        }
        // Without a drawable, ImageSpan's own measuring is used.
        return super.getSize(paint, text, start, end, fontMetrics);
    }

    @Override
    public void onClick(View view) {
        ImagePreviewHelper.copyText(String.valueOf(this.emoji.getGuildInfo().getPresidentNo()));
    }
}
