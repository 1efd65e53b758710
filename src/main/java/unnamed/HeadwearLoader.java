package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the small pictures of a user's card (headwear, level, medal and VIP badges) from their urls
 * with Glide; an empty url clears the view, so a recycled row drops the last user's picture.
 */
public final class HeadwearLoader {
    private HeadwearLoader() {
    }

    /** Loads url into view; the flag is not used by the picture load. */
    public static void load(ImageView view, String url, boolean flag) {
        loadUrl(view, url);
    }

    public static void loadHeadwearImage(ImageView view, String url, boolean flag) {
        loadUrl(view, url);
    }

    public static void loadHeadwear(ImageView view, String url, boolean flag) {
        loadUrl(view, url);
    }

    public static void loadLevelPic(ImageView view, String url) {
        loadUrl(view, url);
    }

    public static void loadMedal(ImageView view, String url) {
        loadUrl(view, url);
    }

    public static void loadVipIcon(ImageView view, String url) {
        loadUrl(view, url);
    }

    public static void loadVipBadge(ImageView view, String url) {
        loadUrl(view, url);
    }

    /** VISIBLE when visible is true, else GONE. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows a toolbar icon that the layout keeps hidden (VISIBLE). */
    public static void show(View view) {
        setVisible(view, true);
    }

    /** A back arrow points the other way in a right-to-left layout: it is mirrored there. */
    public static void adjustBackIcon(View view) {
        if (view != null) {
            view.setScaleX(ScreenUtils.isRtl(view.getContext()) ? -1f : 1f);
        }
    }

    /** A released card lets go of its picture (MicroUserInfoView's frame). */
    public static void release(ImageView view) {
        if (view != null) {
            // The card goes with its screen, which may be destroyed by now: the application's Glide clears it.
            Glide.with(view.getContext().getApplicationContext()).clear(view);
            view.setImageDrawable(null);
        }
    }

    private static void loadUrl(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            release(view); // a seat reset as its screen closes: the screen may be destroyed by now
            return;
        }
        Glide.with(view).load(url).into(view);
    }
}
