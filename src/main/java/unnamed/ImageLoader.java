/*
 * Starts a Glide image load into an ImageView. loadImage resolves defaulted arguments from a flag
 * bitmask. It then rewrites string URLs that contain qnAccessUrl or a fixed image host so they
 * request a resized WebP, and sets caching, fade, rounding, size, placeholder and error images.
 * The load, loadWithPlaceholder and loadAvatar helpers only fill in arguments for it. qnAccessUrl
 * is read once from VersionsCore through ServiceLocator when the class initializes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.caltevio.mobile.R;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.user.VersionsCore;

import kotlin.text.StringsKt;

public abstract class ImageLoader {
    public static final String qnAccessUrl;

    static {
        // Reading this static field makes CacheHolder initialize before the service lookup below.
        ArrayMap cache = CacheHolder.cache;
        qnAccessUrl = ((VersionsCore) ServiceLocator.get(VersionsCore.class)).getQnAccessUrl();
    }

    public static void loadImage(ImageView view, Context context, Comparable model, int width, int height, Integer placeholder, Integer error, int radius, int flags) {
        StringBuilder urlBuilder = null;
        // Bits in flags mark arguments that fall back to their defaults.
        if ((flags & 0x10) != 0) {
            placeholder = null;
        }
        if ((flags & 0x20) != 0) {
            error = null;
        }
        if ((flags & 0x40) != 0) {
            radius = 0;
        }
        // Bit 0x200 turns the cross-fade off; any value without that bit keeps it on.
        int crossFade = (flags & 0x200) != 0 ? 0 : 1;
        // These getClass calls throw NullPointerException on a null view, context or qnAccessUrl
        // before any request is built.
        view.getClass();
        context.getClass();
        if (model instanceof String) {
            String url = (String)model;
            model = url;
            String qnAccessUrl = ImageLoader.qnAccessUrl;
            qnAccessUrl.getClass();
            // Only matching URLs get size parameters. For example, .../a.jpg at 100 by 200 becomes
            // .../a.jpg?imageslim%7CimageView2/0/w/100/h/200/format/webp, while a URL that already
            // holds '?' gets no ?imageslim.
            if (StringsKt.contains(url, qnAccessUrl, false) || StringsKt.contains(url, "https://img.photohost.example", false)) {
                urlBuilder = new StringBuilder(url);
                if (!StringsKt.contains(url, "?", false)) {
                    urlBuilder.append("?imageslim");
                }
                urlBuilder.append("%7CimageView2/0/w/");
                urlBuilder.append(width);
                urlBuilder.append("/h/");
                urlBuilder.append(height);
                urlBuilder.append("/format/webp");
            }
            if (urlBuilder != null) {
                model = urlBuilder.toString();
            }
        }
        LogUtil.d(model);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(model).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (crossFade != 0) {
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (radius > 0) {
            // A positive radius applies a center crop first and then the rounded corners.
            requestBuilder = requestBuilder.transform(new CenterCropTransform(), new RoundedCorners(radius));
        }
        // Size is overridden only when both dimensions are positive. The short forms pass 0, 0 and
        // load at the image's own size, though matching URLs still get w/0/h/0.
        if (width > 0 && height > 0) {
            requestBuilder = requestBuilder.override(width, height);
        }
        // A resource id of 0 counts as no placeholder, the same as null.
        if (placeholder != null && placeholder.intValue() != 0) {
            requestBuilder = requestBuilder.placeholder(placeholder.intValue());
        }
        if (error != null && error.intValue() != 0) {
            requestBuilder = requestBuilder.error(error.intValue());
        }
        requestBuilder.into(view);
    }

    // The short forms callers use: the image at its own size, with a placeholder, or an avatar.
    public static void load(ImageView view, String url) {
        loadImage(view, view.getContext(), url, 0, 0, null, null, 0, 0);
    }

    public static void load(ImageView view, String url, boolean crossFade) {
        loadImage(view, view.getContext(), url, 0, 0, null, null, 0, crossFade ? 0 : 0x200);
    }

    public static void loadWithPlaceholder(ImageView view, String url, int placeholder) {
        // The one resource serves as both the placeholder and the error image.
        loadImage(view, view.getContext(), url, 0, 0, placeholder, placeholder, 0, 0);
    }

    public static void loadAvatar(ImageView view, String url) {
        loadImage(view, view.getContext(), url, 0, 0, R.drawable.nim_avatar_default, R.drawable.nim_avatar_default, 0, 0);
    }
}
