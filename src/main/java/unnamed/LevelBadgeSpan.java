/*
 * Image span that starts from a placeholder and shows either a remote image loaded through Glide
 * or a generated level badge. getDrawable drives both paths: with a non-empty imageUrl it starts
 * an asynchronous load, and otherwise, for levels 1 to 6 with a nickname, it draws a badge bitmap
 * with the name on it. Both paths end in applyBitmap, which reflectively replaces the drawable
 * held by ImageSpan, sets imageLoaded and re-sets the TextView text so the span is measured again.
 * getSize and draw centre the current drawable vertically on the text line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltevio.mobile.R;

import java.lang.reflect.Field;

public final class LevelBadgeSpan extends ImageSpan {
    public static final int DEFAULT_OFFSET = 0;
    public Context context;
    /**
     * -1 means the drawable's intrinsic height is used; any other value becomes the bottom edge
     * passed to setBounds.
     */
    public int fixedHeight;
    public int fixedWidth;
    public String imageUrl;
    /**
     * Set once a bitmap has been applied. Until then, every getDrawable call with a URL starts a
     * new Glide request.
     */
    public boolean imageLoaded;
    /**
     * Levels 1 to 6 select a badge pair; 0 means no badge, and other values return the current
     * drawable unchanged.
     */
    public int level;
    public String nickName;
    public boolean smallImage;
    /**
     * Its text is re-set after a bitmap is applied so the new drawable is laid out; may be null,
     * in which case nothing is refreshed.
     */
    public TextView textView;
    /**
     * Parsed with Color.parseColor, so it must be a colour string in a form like the default.
     */
    public String textColor;
    public String unusedText;

    public LevelBadgeSpan(Context context, String imageUrl, TextView textView) {
        super(context, R.mipmap.ic_message_placeholder);
        this.fixedWidth = -1;
        this.fixedHeight = -1;
        this.smallImage = false;
        this.textColor = "#FFFFFF";
        this.imageUrl = imageUrl;
        this.context = context;
        this.textView = textView;
    }

    /**
     * Stretches the resource drawable over a new bitmap whose size comes from dpToPx of width and
     * 20. ARGB_4444 uses half the memory per pixel of ARGB_8888, at lower colour precision.
     */
    public static Bitmap createDrawableBitmap(Context context, int resId, int width) {
        Drawable drawable = CollectionUtils.getDrawable(context, resId);
        int w = ScreenMetricsUtil.dpToPx(context, width);
        int h = ScreenMetricsUtil.dpToPx(context, 20.0f);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * setBounds takes edges, not sizes, so right and bottom equal width and height only when left
     * and top are 0, which every caller here passes.
     */
    public final void applyBitmap(Bitmap bitmap, int left, int top) {
        Drawable drawable = new BitmapDrawable(this.context.getResources(), bitmap);
        int right = this.fixedWidth == -1 ? drawable.getIntrinsicWidth() : this.fixedWidth;
        int bottom = this.fixedHeight == -1 ? drawable.getIntrinsicHeight() : this.fixedHeight;
        drawable.setBounds(left, top, right, bottom);
        Log.i("onResourceReady", "onResourceReady: ");
        try {
            // Swap the span's drawable and drop the cached reference so the new bitmap is used
            Field field = ImageSpan.class.getDeclaredField("mDrawable");
            field.setAccessible(true);
            field.set(this, drawable);

            Field refField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
            refField.setAccessible(true);
            refField.set(this, null);

            // Set only after both reflective writes succeed; a reflection failure leaves it false,
            // so the next getDrawable call tries again.
            this.imageLoaded = true;
            TextView textView = this.textView;
            if (textView != null && textView.isAttachedToWindow()) {
                // The attached check is repeated inside the posted task because the view can
                // detach before the task runs. Re-setting a copy of the text forces the span to be
                // measured and drawn again.
                textView.post(() -> {
                    if (textView.isAttachedToWindow()) {
                        CharSequence text = textView.getText();
                        if (text != null) {
                            if (text instanceof android.text.Spanned) {
                                textView.setText(new android.text.SpannableStringBuilder(text), TextView.BufferType.SPANNABLE);
                            } else {
                                textView.setText(text.toString());
                            }
                        }
                    }
                });
            }
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the canvas so that the drawable's middle sits at the midpoint of ascent and descent
     * around baseline y. Example: ascent -30, descent 10, y 100 and a drawable bottom of 40 give
     * (70 + 110) / 2 - 20 = 70.
     */
    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int height = (drawable != null && drawable.getBounds() != null)
                ? drawable.getBounds().bottom : this.fixedHeight;
        canvas.translate(x, (metrics.ascent + y + (metrics.descent + y)) / 2 - height / 2);
        if (drawable != null) {
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        int lvl = this.level;
        String url = this.imageUrl;
        String name = this.nickName;
        Context context = this.context;
        boolean isLoaded = this.imageLoaded;

        // Each call made before a load completes starts another request, because imageLoaded
        // changes only when a bitmap arrives.
        if (!isLoaded && !TextUtils.isEmpty(url)) {
            // With an invalid context no request is made and the placeholder stays.
            if (ActivityUtils.isValidContext(context)) {
                // Either load ends in applyBitmap, which swaps the placeholder for the picture.
                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        applyBitmap(resource, 0, 0);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                };
                // An avatar (smallImage) comes small and round.
                if (this.smallImage) {
                    Glide.with(context).asBitmap().load(url).override(80, 80).transform(new CircleCrop()).into(target);
                } else {
                    Glide.with(context).asBitmap().load(url).into(target);
                }
            }
        } else if (isLoaded || name == null || name.isEmpty() || lvl == 0) {
            // nothing
        } else {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.parseColor(this.textColor));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(ScreenMetricsUtil.dpToPx(context, 8.0f));

            int size = 64;
            // Example: an 11-character name uses a base of 84 instead of 64 and text size 6
            // instead of 8, and its head image is 84 / 3 = 28 instead of 64 / 3 = 21.
            if (name.length() > 10) {
                size = 84;
                textPaint.setTextSize(ScreenMetricsUtil.dpToPx(context, 6.0f));
            }

            Bitmap bitmap = null;
            Canvas canvas = null;
            // For levels outside 1 to 6 no badge is made and the placeholder stays.
            switch (lvl) {
                case 1:
                    bitmap = createDrawableBitmap(context, R.drawable.ic_pretty_id_level_1, size);
                    canvas = new Canvas(bitmap);
                    // The head image is a third of the badge width and is drawn over the badge's
                    // top-left corner.
                    canvas.drawBitmap(createDrawableBitmap(context, R.drawable.ic_pretty_id_level_1_head, size/3), 0f, 0f, textPaint);
                    break;
                case 2:
                    bitmap = createDrawableBitmap(context, R.drawable.ic_pretty_id_level_2, size);
                    canvas = new Canvas(bitmap);
                    canvas.drawBitmap(createDrawableBitmap(context, R.drawable.ic_pretty_id_level_2_head, size/3), 0f, 0f, textPaint);
                    break;
                case 3:
                    bitmap = createDrawableBitmap(context, R.drawable.ic_pretty_id_level_3, size);
                    canvas = new Canvas(bitmap);
                    canvas.drawBitmap(createDrawableBitmap(context, R.drawable.ic_pretty_id_level_3_head, size/3), 0f, 0f, textPaint);
                    break;
                case 4:
                    bitmap = createDrawableBitmap(context, R.drawable.ic_pretty_id_level_4, size);
                    canvas = new Canvas(bitmap);
                    canvas.drawBitmap(createDrawableBitmap(context, R.drawable.ic_pretty_id_level_4_head, size/3), 0f, 0f, textPaint);
                    break;
                case 5:
                    bitmap = createDrawableBitmap(context, R.drawable.ic_pretty_id_level_5, size);
                    canvas = new Canvas(bitmap);
                    canvas.drawBitmap(createDrawableBitmap(context, R.drawable.ic_pretty_id_level_5_head, size/3), 0f, 0f, textPaint);
                    break;
                case 6:
                    bitmap = createDrawableBitmap(context, R.drawable.ic_pretty_id_level_6, size);
                    canvas = new Canvas(bitmap);
                    canvas.drawBitmap(createDrawableBitmap(context, R.drawable.ic_pretty_id_level_6_head, size/3), 0f, 0f, textPaint);
                    break;
                default:
                    return super.getDrawable();
            }

            // The layout is size * 2 pixels wide (128 or 168), and the name is centred within that
            // width.
            StaticLayout layout = StaticLayout.Builder.obtain(name, 0, name.length(), textPaint, size * 2)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            // Shifts the text right by 16 scaled to a 1080-wide screen and down by 4, with both
            // values passed through dpToPx.
            canvas.translate(
                    ScreenMetricsUtil.dpToPx(context, ScreenMetricsUtil.getScreenWidth(context) / 1080f * 16),
                    ScreenMetricsUtil.dpToPx(context, 4.0f));
            layout.draw(canvas);

            // The finished badge replaces the placeholder and sets imageLoaded, so it is built
            // only once.
            applyBitmap(bitmap, 0, 0);
        }

        return super.getDrawable();
    }

    /**
     * Layout measures before it draws, so this call to getDrawable is what usually starts the load
     * or builds the badge. Writing fm centres the drawable on the line. Example: bounds 0 to 40
     * and a line height of 40 give centerY 20 and fontCenter 10, so ascent and top become -30 and
     * descent and bottom become 10. The returned width is bounds.right.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return this.fixedWidth;
        }
        Rect bounds = drawable.getBounds();
        if (bounds == null) {
            bounds = new Rect();
        }
        drawable.setBounds(bounds);
        if (fm != null) {
            Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
            int lineHeight = paintFm.bottom - paintFm.top;
            int drawHeight = bounds.bottom - bounds.top;
            int centerY = drawHeight / 2;
            int fontCenter = lineHeight / 4;
            int centerDiff = centerY - fontCenter;
            fm.ascent = -(centerY + fontCenter);
            fm.top = -(centerY + fontCenter);
            fm.bottom = centerDiff;
            fm.descent = centerDiff;
        }
        return bounds.right;
    }

    /**
     * Plain resource span with no URL or nickname, so getDrawable always returns the resource
     * drawable; the fixed sizes stay 0 here, not -1.
     */
    public LevelBadgeSpan(Context context, int resId) {
        super(context, resId);
    }
}
