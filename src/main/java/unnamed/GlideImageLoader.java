/*
 * Loads remote urls, files and resources into ImageView instances through Glide, with a set of
 * static entry points that differ in placeholder, error image, cropping, blur and sizing. Most url
 * loaders follow the same path: they give up when the view is null, its context is not alive or
 * the url is empty. When isPorn flags the url, they show nim_avatar_default and skip Glide. When
 * the url contains one of a fixed list of hosts, they rewrite it with a query and a webp suffix.
 * Then they build and start the request. Shared state is the avatarSignature listener and the
 * ViewUtils.pornFilterEnabled flag read by isPorn. Overloads taking an int mask replace chosen
 * arguments with defaults before delegating.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.caltevio.mobile.R;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Every member is static, and the class is abstract, so no instance of it can be created directly.
 */
public abstract class GlideImageLoader {

    /**
     * One listener instance, passed to the requests of the six-argument loadImage and of
     * loadImageWithPlaceholder, so all of them report to the same object.
     */
    public static final AvatarSignature avatarSignature;

    static {
        new AtomicBoolean(false);
        // Built once when the class is first loaded, so the field is set before any loader can
        // run.
        avatarSignature = new AvatarSignature();
    }

    /**
     * Bit 2 of i forces fadeIn to false and bit 4 forces size to 100; the resulting fadeIn then
     * picks the loader inside loadImageIfValid. For example, i = 4 with fadeIn true gives size 100
     * and goes to loadImageNormalPriority, while i = 6 gives fadeIn false and goes to
     * loadImageWithPlaceholder with nim_avatar_default.
     */
    public static Unit loadImageWithDefaults(ImageView imageView, String str, boolean fadeIn, int size, int i) {
        return loadImageIfValid(imageView, str, (i & 2) != 0 ? false : fadeIn, (i & 4) != 0 ? 100 : size);
    }

    /** The Kotlin callers' forms, with the defaults the flags give (fadeIn false, size 100). */
    public static Unit loadImageWithDefaults(ImageView imageView, String str) {
        // Mask 6 sets both bits, so the 0 passed for size never reaches a request and the call
        // ends in loadImageWithPlaceholder.
        return loadImageWithDefaults(imageView, str, false, 0, 6);
    }

    public static Unit loadImageWithDefaults(ImageView imageView, String str, boolean fadeIn) {
        // Mask 4 only replaces size with 100 and keeps the caller's fadeIn, so true here ends in
        // the circle-cropped loadImageNormalPriority and false in loadImageWithPlaceholder.
        return loadImageWithDefaults(imageView, str, fadeIn, 0, 4);
    }

    /** The same loader as loadImageWithDefaults, in the form the room screens call it (loadImage with fadeIn). */
    public static Unit loadImage(ImageView imageView, String str, boolean fadeIn) {
        return loadImageWithDefaults(imageView, str, fadeIn);
    }

    public static Unit loadImage(ImageView imageView, String str, boolean fadeIn, int size, int i) {
        // The mask is passed through unchanged, so its bits have the same meaning as in
        // loadImageWithDefaults.
        return loadImageWithDefaults(imageView, str, fadeIn, size, i);
    }

    public static final void loadImageWithFade(ImageView imageView, String str) {
        // Mask 4 with fadeIn true: size 100 and a circle-cropped request through
        // loadImageNormalPriority.
        loadImageWithDefaults(imageView, str, true, 0, 4);
    }

    public static final void loadImageNoFade(ImageView imageView, String str) {
        // Mask 6 turns fadeIn off, so this always ends in loadImageWithPlaceholder with
        // nim_avatar_default as placeholder and error image.
        loadImageWithDefaults(imageView, str, false, 0, 6);
    }

    public static final void loadImageSafe(ImageView imageView, String str) {
        // Checks the view and its context before delegating. The downstream loaders check again,
        // so this only stops the call earlier.
        if (imageView != null && ActivityUtils.isContextAlive(imageView.getContext())) {
            loadImageWithDefaults(imageView, str, true, 0, 4);
        }
    }

    public static Unit loadImageNormalPriority(ImageView imageView, String url, int size, int i) {
        // Bit 2 picks nim_avatar_default as placeholder and error image, otherwise icon_global;
        // bit 4 replaces size with 100. Priority is always NORMAL on this path.
        return loadImagePriority(imageView, url, (i & 2) != 0 ? R.drawable.nim_avatar_default : R.mipmap.icon_global,
                (i & 4) != 0 ? 100 : size, Priority.NORMAL);
    }

    /** Both defaults of the flags: the nim default avatar as placeholder and size 100. */
    public static Unit loadImageNormalPriority(ImageView imageView, String url) {
        return loadImageNormalPriority(imageView, url, 0, 6);
    }

    /**
     * Returns Unit.INSTANCE when the view was handled, either by a request or by the filtered-url
     * avatar. Returns null and leaves the view untouched when the view is null, its context is
     * dead or the url is null or empty. The single placeholder resource doubles as the error
     * image.
     */
    public static final Unit loadImagePriority(ImageView imageView, String str, int placeholder, int size, Priority priority) {
        if (imageView != null) {
            ImageView target;
            // Context, null and empty url are folded into one test, so target stays null in all
            // three cases and the method falls to the final return null.
            if (ActivityUtils.isContextAlive(imageView.getContext()) && str != null && str.length() > 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                // A filtered url never reaches Glide; the default avatar is set straight from
                // resources.
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    // Each host test ignores case and matches the host text anywhere in the url,
                    // not only at its start. Urls from other hosts are loaded exactly as given.
                    if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(str, "https://res.media-beta.example", true)
                            || StringsKt.contains(str, "https://res.media-gamma.example", true)
                            || StringsKt.contains(str, "https://res.media-delta.example ", true)
                            || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(str);
                        if (!StringsKt.contains(str, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        // The resize suffix is built by StringConcatUtils.concatMixed from the size argument
                        // and the pieces around it, and is appended to the url only for the hosts
                        // listed above.
                        str = stringBuilder.append(StringConcatUtils.INSTANCE.concatMixed(size, "|imageView2/0/w/", size, "/h/", "/format/webp")).toString();
                    }
                    // Disk caching covers every stored variant, dontAnimate turns off the
                    // transition, and CircleCrop gives the round avatar shape.
                    Glide.with(target.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority).dontAnimate().centerCrop().transform(new CircleCrop()).error(placeholder)
                            .placeholder(placeholder).into(target);
                }
                // Reached after the filtered-avatar branch as well as after a started request, so
                // Unit does not mean a request was made.
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * The bits in flags fill in defaults: 2 sets the placeholder to avatar_default, 4 sets
     * priority NORMAL, 8 sets width 100, and 0x10 makes height equal width. Width is defaulted
     * before height is copied from it, so with flags 8 and 0x10 both become 100.
     */
    public static void loadImagePriority$default(ImageView imageView, String str, int placeholder, Priority priority, int width, int height, int flags) {
        if ((flags & 2) != 0) {
            placeholder = R.drawable.avatar_default;
        }
        if ((flags & 4) != 0) {
            priority = Priority.NORMAL;
        }
        if ((flags & 8) != 0) {
            width = 100;
        }
        // This check runs after the width default, so a caller passing 0x18 with width 0 gets 100
        // for both sides, while 0x10 alone copies whatever width the caller passed.
        if ((flags & 0x10) != 0) {
            height = width;
        }
        if (imageView != null) {
            ImageView target;
            // Only the context is tested here; the url is checked later, so an empty url still
            // reaches the placeholder line below instead of returning untouched.
            if (ActivityUtils.isContextAlive(imageView.getContext())) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (str != null && str.length() != 0) {
                    if (isPorn(str)) {
                        imageView.setImageResource(R.drawable.nim_avatar_default);
                        return;
                    }
                    // This host list has one more entry than most loaders in this class, so urls
                    // on that extra host are only rewritten here and in
                    // loadImageWithSizeAndPlaceholder.
                    if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(str, "https://res.media-beta.example", true)
                            || StringsKt.contains(str, "https://res.media-gamma.example", true)
                            || StringsKt.contains(str, "https://res.media-delta.example ", true)
                            || StringsKt.contains(str, "https://pic.media-alpha.example/", true)
                            || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(str);
                        if (!StringsKt.contains(str, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        // Width and height are passed separately, so non-square sizes are
                        // requested here.
                        str = stringBuilder.append(StringConcatUtils.INSTANCE.concatMixed(width, "|imageView2/0/w/", height, "/h/", "/format/webp")).toString();
                    }
                    // No crop or transformation is set here, so the image keeps Glide's default
                    // fitting, unlike loadImagePriority.
                    Glide.with(target.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(priority).dontAnimate().error(placeholder).placeholder(placeholder).into(target);
                    return;
                }
                // Reached only for a null or empty url with a live context: the placeholder is
                // shown directly without a request. For example, flags 2 with a null url shows
                // avatar_default.
                target.setImageResource(placeholder);
            }
        }
    }

    public static void loadImageDefault(ImageView imageView, String str, int width, int height) {
        // Uses avatar_default both as error image and, since setPlaceholder is true, as the
        // placeholder while loading.
        loadImage(imageView, str, R.drawable.avatar_default, width, height, true);
    }

    /** loadImage with no error image or size: the general loader, loadImageWithCurrentDrawable. */
    public static final Unit loadImage(ImageView imageView, String str) {
        return loadImageWithCurrentDrawable(imageView, str);
    }

    /**
     * imageRes is used both as the error image and, only when setPlaceholder is true, as the placeholder;
     * width and height are the requested size for the rewritten url.
     */
    public static final Unit loadImage(ImageView imageView, String str, int imageRes, int width, int height, boolean setPlaceholder) {
        if (imageView != null) {
            ImageView target;
            // Same gate as the other url loaders: a dead context or missing url returns null
            // without touching the view.
            if (ActivityUtils.isContextAlive(imageView.getContext()) && str != null && str.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(str, "https://res.media-beta.example", true)
                            || StringsKt.contains(str, "https://res.media-gamma.example", true)
                            || StringsKt.contains(str, "https://res.media-delta.example ", true)
                            || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(str);
                        if (!StringsKt.contains(str, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        // The width and height go into the suffix in that order, so non-square
                        // sizes can be asked for here, unlike the size-only loaders.
                        str = stringBuilder.append(StringConcatUtils.INSTANCE.concatMixed(width, "|imageView2/0/w/", height, "/h/", "/format/webp")).toString();
                    }
                    // centerCrop fills the view, and the shared avatarSignature listener is told
                    // about the outcome of the request.
                    RequestBuilder<Drawable> request = Glide.with(target.getContext()).load(str)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().listener(avatarSignature).error(imageRes);
                    // When setPlaceholder is false, only the error image is set, so nothing from
                    // imageRes is shown while the request is running.
                    if (setPlaceholder) {
                        request.placeholder(imageRes);
                    }
                    request.into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Despite the method name, no circle crop is applied. The image is decoded at 200 by 200 and
     * blurred by RenderScriptBlurTransformation with radius 6 and sampling 1. The view's current
     * drawable stays as placeholder until the new one arrives.
     */
    public static final void loadCircleAvatar(ImageView imageView, String str) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && str != null && str.length() > 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                    return;
                }
                if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                        || StringsKt.contains(str, "https://res.media-beta.example", true)
                        || StringsKt.contains(str, "https://res.media-gamma.example", true)
                        || StringsKt.contains(str, "https://res.media-delta.example ", true)
                        || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                    StringBuilder stringBuilder = new StringBuilder(str);
                    if (!StringsKt.contains(str, "?", false)) {
                        stringBuilder.append("?imageslim");
                    }
                    // The fixed 200 by 200 suffix matches the override(200, 200) of the request
                    // below, so the service and the decoder aim at the same size.
                    str = stringBuilder.append("|imageView2/0/w/200/h/200/format/webp").toString();
                }
                // getReusableDrawable returns null for a recycled bitmap, so an old image whose
                // bitmap is gone is not reused as the placeholder. ImageLoadListener is built with
                // the code 2 for this method.
                Glide.with(target.getContext()).load(str).fitCenter().dontAnimate()
                        .placeholder(getReusableDrawable(target)).override(200, 200).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nim_avatar_default)
                        .listener(new ImageLoadListener(target, 2))
                        .transform(new RenderScriptBlurTransformation(target.getContext(), 6, 1)).into(target);
            }
        }
    }

    /**
     * Same as loadCircleAvatar except that the blur radius comes from the caller and
     * ImageLoadListener gets the code 1.
     */
    public static final void loadCircleAvatarWithRadius(ImageView imageView, String str, int radius) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && str != null && str.length() > 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                    return;
                }
                if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                        || StringsKt.contains(str, "https://res.media-beta.example", true)
                        || StringsKt.contains(str, "https://res.media-gamma.example", true)
                        || StringsKt.contains(str, "https://res.media-delta.example ", true)
                        || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                    StringBuilder stringBuilder = new StringBuilder(str);
                    if (!StringsKt.contains(str, "?", false)) {
                        stringBuilder.append("?imageslim");
                    }
                    str = stringBuilder.append("|imageView2/0/w/200/h/200/format/webp").toString();
                }
                Glide.with(target.getContext()).load(str).fitCenter().dontAnimate()
                        .placeholder(getReusableDrawable(target)).override(200, 200).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nim_avatar_default)
                        .listener(new ImageLoadListener(target, 1))
                        .transform(new RenderScriptBlurTransformation(target.getContext(), radius, 1)).into(target);
            }
        }
    }

    // Only filters when the filter flag is on and the url mentions adult content
    public static final boolean isPorn(String str) {
        // The flag is read on every call, so toggling it affects the next load at once. The match
        // ignores case and can fall anywhere in the url: "…/PORN/a.jpg" matches when the flag is
        // on, and nothing matches when it is off.
        return ViewUtils.pornFilterEnabled && str != null && str.length() != 0 && StringsKt.contains(str, "porn", true);
    }

    /**
     * Loads a rounded-corner avatar at a fixed 220 by 220 suffix, with nim_avatar_default as
     * placeholder and error image.
     */
    public static final void loadRoundedAvatar(ImageView imageView, String str) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && str != null && str.length() > 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                    return;
                }
                if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                        || StringsKt.contains(str, "https://res.media-beta.example", true)
                        || StringsKt.contains(str, "https://res.media-gamma.example", true)
                        || StringsKt.contains(str, "https://res.media-delta.example ", true)
                        || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                    StringBuilder stringBuilder = new StringBuilder(str);
                    if (!StringsKt.contains(str, "?", false)) {
                        stringBuilder.append("?imageslim");
                    }
                    str = stringBuilder.append("|imageView2/0/w/220/h/220/format/webp").toString();
                }
                // transforms applies CenterCrop first and RoundedCorners second, so the corners
                // are cut from the already cropped image. The radius is read in pixels from the
                // common_cover_round_size dimension.
                Glide.with(target.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transforms(new CenterCrop(),
                        new RoundedCorners(target.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.common_cover_round_size))).placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default).into(target);
            }
        }
    }

    /**
     * roundSize is a dimension resource id, turned into pixels through getDimensionPixelOffset,
     * not a pixel count. The url only gets the webp suffix and no resize part.
     */
    public static final Unit loadRoundedImage(ImageView imageView, String str, int roundSize, int placeholder) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && str != null && str.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    // The builder holds the original url before the host test, so a url from other
                    // hosts goes to Glide unchanged through the same toString call.
                    StringBuilder stringBuilder = new StringBuilder(Objects.requireNonNull(str));
                    if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(str, "https://res.media-beta.example", true)
                            || StringsKt.contains(str, "https://res.media-gamma.example", true)
                            || StringsKt.contains(str, "https://res.media-delta.example ", true)
                            || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                        if (!StringsKt.contains(str, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        // Without a "?" in the url the result is "url?imageslim/format/webp"; with
                        // one, only "/format/webp" is added after the existing query.
                        stringBuilder.append("/format/webp");
                    }
                    Glide.with(target.getContext()).load(stringBuilder.toString())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                            .transforms(new CenterCrop(), new RoundedCorners(target.getContext().getResources()
                            .getDimensionPixelOffset(roundSize))).error(placeholder)
                            .placeholder(placeholder).into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * radius and size become the blur radius and sampling of RenderScriptBlurTransformation.
     * placeholderRes may be null, in which case fallbackRes, 0, is passed as the placeholder id.
     */
    public static final Unit loadThumbnail(ImageView imageView, String url, int radius, int size, Integer placeholderRes) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && url != null && url.length() > 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(url)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    int fallbackRes = 0;
                    if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(url, "https://res.media-beta.example", true)
                            || StringsKt.contains(url, "https://res.media-gamma.example", true)
                            || StringsKt.contains(url, "https://res.media-delta.example ", true)
                            || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(url);
                        if (!StringsKt.contains(url, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        url = stringBuilder.append("|imageView2/0/w/200/h/200/format/webp").toString();
                    }
                    // The fade is a 300 ms cross-fade, and ImageLoadListener gets the code 3 for
                    // this method; the image is decoded at 200 by 200 to match the url suffix.
                    Glide.with(target.getContext()).load(url).centerInside()
                            .placeholder(placeholderRes != null ? placeholderRes.intValue() : fallbackRes).override(200, 200)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nim_avatar_default)
                            .listener(new ImageLoadListener(target, 3)).transition(DrawableTransitionOptions.withCrossFade(300))
                            .transform(new RenderScriptBlurTransformation(target.getContext(), radius, size)).into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    public static void loadThumbnailDefault(ImageView imageView, String url, int radius, int size, int i) {
        // Bit 4 of i replaces size, the blur sampling, with 1. The placeholder is always null
        // here, so the 0 fallback of loadThumbnail is used.
        loadThumbnail(imageView, url, radius, (i & 4) != 0 ? 1 : size, null);
    }

    /**
     * defaultDraweeId is both placeholder and error image; matching urls only get the webp suffix,
     * and the request reports to the shared avatarSignature listener.
     */
    public static final Unit loadImageWithPlaceholder(ImageView imageView, String url, int defaultDraweeId) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && url != null && url.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(url)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(url, "https://res.media-beta.example", true)
                            || StringsKt.contains(url, "https://res.media-gamma.example", true)
                            || StringsKt.contains(url, "https://res.media-delta.example ", true)
                            || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(url);
                        if (!StringsKt.contains(url, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        url = stringBuilder.append("/format/webp").toString();
                    }
                    Glide.with(target.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop().listener(avatarSignature).error(defaultDraweeId)
                            .placeholder(defaultDraweeId).into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * A null or empty url returns null before any view checks, so the view keeps what it shows.
     * isDefault picks the loader, not a fade.
     */
    public static final Unit loadImageIfValid(ImageView imageView, String str, boolean isDefault, int i) {
        if (str != null && str.length() > 0) {
            if (isDefault) {
                // Mask 2 only sets the placeholder to nim_avatar_default and keeps i as the size,
                // so i = 100 yields a 100 by 100 suffix, while i = 0 passes 0 into it.
                return loadImageNormalPriority(imageView, str, i, 2);
            }
            return loadImageWithPlaceholder(imageView, str, R.drawable.nim_avatar_default);
        }
        return null;
    }

    /**
     * placeholder is the error and placeholder resource, and size is the square size written into the url.
     */
    public static final Unit loadImageWithSizeAndPlaceholder(ImageView imageView, String str, int placeholder, int size) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && str != null && str.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    // Includes the extra host of loadImagePriority$default, so urls there are
                    // resized here too.
                    if (StringsKt.contains(str, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(str, "https://res.media-beta.example", true)
                            || StringsKt.contains(str, "https://res.media-gamma.example", true)
                            || StringsKt.contains(str, "https://res.media-delta.example ", true)
                            || StringsKt.contains(str, "https://pic.media-alpha.example/", true)
                            || StringsKt.contains(str, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(str);
                        if (!StringsKt.contains(str, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        str = stringBuilder.append(StringConcatUtils.INSTANCE.concatMixed(size, "|imageView2/0/w/", size, "/h/", "/format/webp")).toString();
                    }
                    // The same resource serves as placeholder and error image, and centerCrop
                    // fills the view with the square image.
                    Glide.with(target.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop().error(placeholder).placeholder(placeholder).into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * i is the placeholder while loading and errorPlaceholder the image on failure. No cache
     * strategy or animation setting is given, so Glide's defaults apply.
     */
    public static final void loadImageWithErrorPlaceholder(ImageView imageView, String url, int i, int errorPlaceholder) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && url != null && url.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(url)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                    return;
                }
                if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                        || StringsKt.contains(url, "https://res.media-beta.example", true)
                        || StringsKt.contains(url, "https://res.media-gamma.example", true)
                        || StringsKt.contains(url, "https://res.media-delta.example ", true)
                        || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                    StringBuilder stringBuilder = new StringBuilder(url);
                    if (!StringsKt.contains(url, "?", false)) {
                        stringBuilder.append("?imageslim");
                    }
                    url = stringBuilder.append("/format/webp").toString();
                }
                Glide.with(target.getContext()).load(url).placeholder(i).error(errorPlaceholder)
                        .into(target);
            }
        }
    }

    /**
     * Only an error image is set, so the view shows no placeholder of this method while loading.
     */
    public static final void loadImageWithError(ImageView imageView, String url, int errorRes) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && url != null && url.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(url)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                    return;
                }
                if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                        || StringsKt.contains(url, "https://res.media-beta.example", true)
                        || StringsKt.contains(url, "https://res.media-gamma.example", true)
                        || StringsKt.contains(url, "https://res.media-delta.example ", true)
                        || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                    StringBuilder stringBuilder = new StringBuilder(url);
                    if (!StringsKt.contains(url, "?", false)) {
                        stringBuilder.append("?imageslim");
                    }
                    url = stringBuilder.append("/format/webp").toString();
                }
                Glide.with(target.getContext()).load(url).error(errorRes).into(target);
            }
        }
    }

    /**
     * The parameter is set to null to reuse one check for dead context and missing url; after that
     * the request uses defaultDraweeId for both placeholder and error image.
     */
    public static final void loadImageWithListener(ImageView imageView, String url, int defaultDraweeId) {
        if (imageView != null) {
            if (!ActivityUtils.isContextAlive(imageView.getContext()) || url == null || url.length() == 0) {
                imageView = null;
            }
            if (imageView != null) {
                if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                        || StringsKt.contains(url, "https://res.media-beta.example", true)
                        || StringsKt.contains(url, "https://res.media-gamma.example", true)
                        || StringsKt.contains(url, "https://res.media-delta.example ", true)
                        || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                    StringBuilder stringBuilder = new StringBuilder(url);
                    if (!StringsKt.contains(url, "?", false)) {
                        stringBuilder.append("?imageslim");
                    }
                    url = stringBuilder.append("/format/webp").toString();
                }
                // A 200 ms cross-fade is used, and ImageLoadListener gets the code 4 for this
                // method.
                Glide.with(imageView.getContext()).load(url).error(defaultDraweeId)
                        .placeholder(defaultDraweeId).listener(new ImageLoadListener(imageView, 4))
                        .transition(DrawableTransitionOptions.withCrossFade(200)).into(imageView);
            }
        }
    }

    /**
     * Only the view and its context gate the request here, and the url is loaded as given with no
     * host rewrite. num and out are handed to BorderTransform, which runs after CenterCrop.
     */
    public static void loadImageWithBorder(ImageView imageView, String str, Integer num, Float out) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext())) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(str)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                    return;
                }
                Glide.with(target.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate().centerCrop().transforms(new CenterCrop(), new BorderTransform(out, num))
                        .error(R.drawable.nim_avatar_default).placeholder(R.drawable.nim_avatar_default).into(target);
            }
        }
    }

    /**
     * Clears whatever Glide request is tied to the view; with a dead context the view is left
     * alone.
     */
    public static final void cancelLoad(ImageView imageView) {
        if (imageView != null) {
            if (!ActivityUtils.isContextAlive(imageView.getContext())) {
                imageView = null;
            }
            if (imageView != null) {
                RequestManager requestManager = Glide.with(imageView.getContext());
                // clear goes through the RequestManager of the view's context, so the request is
                // found by its view and not by its url.
                requestManager.clear(imageView);
            }
        }
    }

    /**
     * radiusRes is a dimension resource id for the corner radius, and size is the square size for the url.
     * content_empty is used as both placeholder and error image.
     */
    public static final Unit loadImageRoundedEmpty(ImageView imageView, String url, int radiusRes, int size) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && url != null && url.length() > 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(url)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(url, "https://res.media-beta.example", true)
                            || StringsKt.contains(url, "https://res.media-gamma.example", true)
                            || StringsKt.contains(url, "https://res.media-delta.example ", true)
                            || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(url);
                        if (!StringsKt.contains(url, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        // The same size goes in for both width and height, giving a square
                        // request; content_empty is used until the image arrives and when it
                        // fails.
                        url = stringBuilder.append(StringConcatUtils.INSTANCE.concatMixed(size, "|imageView2/0/w/", size, "/h/", "/format/webp")).toString();
                    }
                    Glide.with(target.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .transforms(new CenterCrop(), new RoundedCorners(target.getContext().getResources().getDimensionPixelOffset(radiusRes)))
                            .error(R.drawable.content_empty).placeholder(R.drawable.content_empty).into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    /**
     * The view's current drawable remains visible while the new url loads. No cache, crop or error
     * settings are given, so Glide's defaults apply.
     */
    public static final Unit loadImageWithCurrentDrawable(ImageView imageView, String url) {
        if (imageView != null) {
            ImageView target;
            if (ActivityUtils.isContextAlive(imageView.getContext()) && url != null && url.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(url)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(url, "https://res.media-beta.example", true)
                            || StringsKt.contains(url, "https://res.media-gamma.example", true)
                            || StringsKt.contains(url, "https://res.media-delta.example ", true)
                            || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(url);
                        if (!StringsKt.contains(url, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        url = stringBuilder.append("/format/webp").toString();
                    }
                    Glide.with(target.getContext()).load(url)
                            .placeholder(getReusableDrawable(target)).into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    // Returns the view's current drawable unless its bitmap has been recycled
    public static final Drawable getReusableDrawable(ImageView imageView) {
        // Only a BitmapDrawable is inspected; any other drawable type is returned as it is.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            if (!(drawable instanceof BitmapDrawable)) {
                return drawable;
            }
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A recycled bitmap cannot be drawn, so such a drawable is not offered as placeholder
            // and null is returned instead.
            if (bitmap != null && !bitmap.isRecycled()) {
                return drawable;
            }
        }
        return null;
    }

    /**
     * Loads a url or a file blurred (radius and sampling of RenderScriptBlurTransformation), as the locked
     * gift and unlock messages show them.
     */
    public static final void loadBlur(ImageView imageView, Object model, int radius, int sampling) {
        // model is passed to Glide untouched, so urls here skip the host rewrite and the isPorn
        // check that the other url loaders apply.
        if (imageView != null && ActivityUtils.isContextAlive(imageView.getContext())) {
            Glide.with(imageView.getContext()).load(model)
                    .transform(new RenderScriptBlurTransformation(imageView.getContext(), radius, sampling)).into(imageView);
        }
    }

    /**
     * Loads a local file with animation turned off; a dead context or null view means no request.
     */
    public static final void loadFileImage(ImageView imageView, File file) {
        if (imageView != null) {
            if (!ActivityUtils.isContextAlive(imageView.getContext())) {
                imageView = null;
            }
            if (imageView != null) {
                Glide.with(imageView.getContext()).load(file).dontAnimate().into(imageView);
            }
        }
    }

    /**
     * Loads the image at its full decoded size instead of the view's size, keeping the current
     * drawable as placeholder.
     */
    public static final Unit loadOriginalImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImageView target;
            // A null or empty url is skipped here, like in the other loaders.
            if (ActivityUtils.isContextAlive(imageView.getContext()) && url != null && url.length() != 0) {
                target = imageView;
            } else {
                target = null;
            }
            if (target != null) {
                if (isPorn(url)) {
                    imageView.setImageResource(R.drawable.nim_avatar_default);
                } else {
                    if (StringsKt.contains(url, "https://client.media-alpha.example/", true)
                            || StringsKt.contains(url, "https://res.media-beta.example", true)
                            || StringsKt.contains(url, "https://res.media-gamma.example", true)
                            || StringsKt.contains(url, "https://res.media-delta.example ", true)
                            || StringsKt.contains(url, "http://203.0.113.10/", true)) {
                        StringBuilder stringBuilder = new StringBuilder(url);
                        if (!StringsKt.contains(url, "?", false)) {
                            stringBuilder.append("?imageslim");
                        }
                        url = stringBuilder.append("/format/webp").toString();
                    }
                    // Target.SIZE_ORIGINAL for both sides tells Glide not to scale the decoded
                    // image down to the view, so large images cost more memory.
                    Glide.with(target.getContext()).load(url).dontAnimate()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(getReusableDrawable(target))
                            .into(target);
                }
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    public static final void loadDrawableResource(ImageView imageView, Integer drawableRes) {
        if (imageView != null) {
            if (!ActivityUtils.isContextAlive(imageView.getContext())) {
                imageView = null;
            }
            if (imageView != null) {
                // as(Drawable.class) fixes the result type before the resource id is given, and
                // the view's context picks the RequestManager.
                Glide.with(imageView.getContext()).as(Drawable.class)
                        .load(drawableRes).into(imageView);
            }
        }
    }

    public static final void loadGifResource(ImageView imageView, Integer drawableRes) {
        if (imageView != null) {
            if (!ActivityUtils.isContextAlive(imageView.getContext())) {
                imageView = null;
            }
            if (imageView != null) {
                // asGif makes the request decode an animated GIF into a GifDrawable instead of a
                // still image.
                RequestBuilder<GifDrawable> request = Glide.with(imageView.getContext())
                        .asGif();
                DecodeFormat format = DecodeFormat.DEFAULT;
                ViewUtils.checkNotNull(format);
                // The same default decode format is set for both the bitmap downsampler and the
                // GIF decoder, so both paths decode frames alike.
                RequestBuilder<GifDrawable> formatted = request.set(Downsampler.DECODE_FORMAT, format)
                        .set(GifOptions.DECODE_FORMAT, format);
                // Hardware bitmaps are not allowed for this request, and the frames are
                // center-cropped into the view.
                formatted.set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE)
                        .load(drawableRes).centerCrop().into(imageView);
            }
        }
    }

    /**
     * Returns the ViewTarget Glide created, so a caller can keep it; returns null when the view is
     * null or its context is dead.
     */
    public static final ViewTarget<ImageView, Drawable> loadResourceTarget(ImageView imageView, Integer drawableRes) {
        if (imageView != null) {
            if (!ActivityUtils.isContextAlive(imageView.getContext())) {
                imageView = null;
            }
            if (imageView != null) {
                // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result on disk,
                // not the source data.
                return Glide.with(imageView.getContext()).load(drawableRes)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            }
        }
        return null;
    }

    // Asks the image service for a slimmed webp version of its own urls
    public static final String toWebpUrl(String str) {
        // A null url yields "" rather than null, so callers always get a string back.
        if (str == null) {
            return "";
        }
        if (!StringsKt.contains(str, "https://client.media-alpha.example/", true)
                && !StringsKt.contains(str, "https://res.media-beta.example", true)
                && !StringsKt.contains(str, "https://res.media-gamma.example", true)
                && !StringsKt.contains(str, "https://res.media-delta.example ", true)
                && !StringsKt.contains(str, "http://203.0.113.10/", true)) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder(str);
        if (!StringsKt.contains(str, "?", false)) {
            stringBuilder.append("?imageslim");
        }
        // The result matches what the webp-only loaders build: "…/a.jpg" becomes
        // "…/a.jpg?imageslim/format/webp", and "…/a.jpg?v=1" becomes "…/a.jpg?v=1/format/webp".
        return stringBuilder.append("/format/webp").toString();
    }
}
