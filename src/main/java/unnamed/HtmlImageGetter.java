package unnamed;

import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The images of an html text: each starts empty and is loaded as a bitmap; when it arrives
 * (WealthBannerTarget) it is shown and the text view redrawn.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    /** The view showing the text; set before the text is parsed. */
    public TextView textView;

    @Override
    public android.graphics.drawable.Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(textView).asBitmap().load(source).into(new WealthBannerTarget(this, drawable));
        return drawable;
    }
}
