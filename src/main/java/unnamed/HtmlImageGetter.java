package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The images of an html text: each starts empty and is loaded as a bitmap; when it arrives
 * it is shown and the text view redrawn.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    /** The view showing the text; set before the text is parsed. */
    public TextView textView;

    @Override
    public android.graphics.drawable.Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(textView).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                TextView view = textView;
                // The view is updated only while it is still attached, so a late load after the
                // view is detached does nothing.
                if (view.getContext() != null && view.isAttachedToWindow()) {
                    // Level 1 holds the loaded bitmap, and setLevel(1) shows it.
                    drawable.addLevel(1, 1, new BitmapDrawable(bitmap));
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.setLevel(1);
                    view.invalidate();
                    if (view.getText() != null) {
                        // Setting the text again rebuilds its layout so the loaded image shows;
                        // Spanned text is copied to keep its spans.
                        view.post(() -> {
                            if (view.getContext() != null && view.isAttachedToWindow()) {
                                CharSequence text = view.getText();
                                if (text instanceof Spanned) {
                                    view.setText(new SpannableStringBuilder(text), TextView.BufferType.SPANNABLE);
                                } else if (text != null) {
                                    view.setText(text.toString());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return drawable;
    }
}
