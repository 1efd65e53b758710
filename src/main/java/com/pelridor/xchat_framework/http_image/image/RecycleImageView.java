/*
 * Keeps RecycleBitmapDrawable instances informed of whether an image view is showing them. Every
 * drawable swap marks the incoming drawable displayed and the outgoing one not displayed, walking
 * into LayerDrawable layers. Detaching from the window clears the image, so the last drawable is
 * released the same way.
 */
package com.pelridor.xchat_framework.http_image.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RecycleImageView extends AppCompatImageView {

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see ImageView#onDetachedFromWindow()
     */
    @Override
    protected void onDetachedFromWindow() {
        // Clearing through the overridden setter, before the superclass detach, marks the current
        // drawable not displayed; the null passed in matches neither branch of notifyDrawable.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    /**
     * @see ImageView#setImageDrawable(Drawable)
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Read before the superclass call replaces it, or the old drawable could not be marked not
        // displayed.
        Drawable previousDrawable = getDrawable();
        super.setImageDrawable(drawable);
        notifyDrawable(drawable, true);
        notifyDrawable(previousDrawable, false);
    }

    /**
     * @param drawable    Drawable 对象
     * @param isDisplayed 是否正在显示
     */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {

        if (drawable instanceof RecycleBitmapDrawable) {
            final RecycleBitmapDrawable recycleDrawable = (RecycleBitmapDrawable) drawable;
            recycleDrawable.setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // pass down to all children
            int size = ((LayerDrawable) drawable).getNumberOfLayers();
            for (int i = 0; i < size; i++) {
                notifyDrawable(((LayerDrawable) drawable).getDrawable(i), isDisplayed);
            }
        }
    }

}
