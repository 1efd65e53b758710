/*
 * Typed facade over BaseRequestBuilder for image requests. Most methods delegate to a superclass
 * method or to the shared set and loadModel helpers, then cast the result back to
 * ImageRequestBuilder so fluent chains keep this type. The with-prefixed methods repeat overridden
 * options under names declared to return ImageRequestBuilder directly. Each cast throws
 * ClassCastException unless the superclass returns an instance of this class, and lock is the only
 * method that changes state here without delegating.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import java.io.File;

public final class ImageRequestBuilder extends BaseRequestBuilder {
    @Override
    public final RequestOptionsBase signature(CacheKey key) {
        // Like the other overrides, this returns whatever the superclass returns, only narrowed by
        // the cast.
        return (ImageRequestBuilder) super.signature(key);
    }

    @Override
    public final RequestOptionsBase sizeMultiplier(float multiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(multiplier);
    }

    @Override
    public final RequestOptionsBase skipMemoryCache(boolean skip) {
        return (ImageRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public final RequestOptionsBase theme(Resources.Theme theme) {
        return (ImageRequestBuilder) super.theme(theme);
    }

    @Override
    public final RequestOptionsBase transform(ImageTransformation[] transformations) {
        return (ImageRequestBuilder) super.transform(transformations);
    }

    @Override
    public final RequestOptionsBase dontTransform() {
        return (ImageRequestBuilder) super.dontTransform();
    }

    @Override
    public final BaseRequestBuilder addListener(ImageLoadListener listener) {
        return (ImageRequestBuilder) super.addListener(listener);
    }

    @Override
    public final BaseRequestBuilder applyOptions(RequestOptionsBase options) {
        return (ImageRequestBuilder) super.applyOptions(options);
    }

    @Override
    public final BaseRequestBuilder cloneRequest() {
        return (ImageRequestBuilder) super.cloneRequest();
    }

    @Override
    public final BaseRequestBuilder load(File file) {
        // File, Object and String models go through loadModel, while the Integer resource overload
        // calls super.load.
        return (ImageRequestBuilder) loadModel(file);
    }

    @Override
    public final BaseRequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    public final BaseRequestBuilder load(Object model) {
        return (ImageRequestBuilder) loadModel(model);
    }

    @Override
    public final BaseRequestBuilder load(String string) {
        return (ImageRequestBuilder) loadModel(string);
    }

    @Override
    public final RequestOptionsBase apply(RequestOptionsBase options) {
        // apply and applyOptions are the same operation, and both call super.applyOptions.
        return (ImageRequestBuilder) super.applyOptions(options);
    }

    @Override
    public final BaseRequestBuilder resetTransition() {
        return (ImageRequestBuilder) super.resetTransition();
    }

    @Override
    public final BaseRequestBuilder thumbnail(BaseRequestBuilder builder) {
        return (ImageRequestBuilder) super.thumbnail(builder);
    }

    @Override
    public final RequestOptionsBase centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    @Override
    public final Object clone() {
        // clone and cloneOptions both route to cloneRequest instead of Object.clone, so every copy
        // path produces the same kind of copy.
        return (ImageRequestBuilder) super.cloneRequest();
    }

    public final ImageRequestBuilder withOptions(RequestOptionsBase options) {
        return (ImageRequestBuilder) super.applyOptions(options);
    }

    @Override
    public final RequestOptionsBase cloneOptions() {
        return (ImageRequestBuilder) super.cloneRequest();
    }

    public final ImageRequestBuilder withCenterCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    @Override
    public final RequestOptionsBase decode(Class resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    public final ImageRequestBuilder withDiskCacheStrategy(DiskCachePolicy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final RequestOptionsBase diskCacheStrategy(DiskCachePolicy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public final ImageRequestBuilder withToggleEnabled() {
        // Sets the DecoderOptions.toggle option to TRUE through the generic set call.
        return (ImageRequestBuilder) super.set(DecoderOptions.toggle, Boolean.TRUE);
    }

    @Override
    public final ImageRequestBuilder circleCrop() {
        return (ImageRequestBuilder) super.circleCrop();
    }

    @Override
    public final RequestOptionsBase downsample(DownsampleMode strategy) {
        // Stores the mode under DownsampleMode.option with set rather than calling a superclass
        // downsample method.
        return (ImageRequestBuilder) set(DownsampleMode.option, strategy);
    }

    public final ImageRequestBuilder withError(int resourceId) {
        return (ImageRequestBuilder) super.error(resourceId);
    }

    @Override
    public final RequestOptionsBase error(int resourceId) {
        return (ImageRequestBuilder) super.error(resourceId);
    }

    public final ImageRequestBuilder withScaleTransform() {
        // Applies a new FitTransformation together with DownsampleMode.fitMode through
        // scaleOnlyTransform, passing true as the last argument.
        return (ImageRequestBuilder) scaleOnlyTransform(DownsampleMode.fitMode, new FitTransformation(), true);
    }

    @Override
    public final ImageRequestBuilder listener(ImageLoadListener listener) {
        return (ImageRequestBuilder) super.listener(listener);
    }

    public final ImageRequestBuilder withLoad(Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestOptionsBase lock() {
        // Sets locked directly and returns this same instance without a cast or a copy, unlike the
        // other methods.
        this.locked = true;
        return this;
    }

    public final ImageRequestBuilder withSize(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public final RequestOptionsBase dontAnimate() {
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    public final ImageRequestBuilder placeholder(int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public final RequestOptionsBase centerInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    @Override
    public final ImageRequestBuilder placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final RequestOptionsBase fitCenter() {
        return (ImageRequestBuilder) super.fitCenter();
    }

    public final ImageRequestBuilder withPriority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    public final ImageRequestBuilder withResetTransition() {
        return (ImageRequestBuilder) super.resetTransition();
    }

    @Override
    public final RequestOptionsBase overrideToOriginalSize() {
        // Passing Integer.MIN_VALUE for width and height to override is Glide's marker for loading
        // at the source image's original size.
        return (ImageRequestBuilder) super.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public final ImageRequestBuilder withThumbnail(ImageRequestBuilder builder) {
        return (ImageRequestBuilder) super.thumbnail(builder);
    }

    @Override
    public final RequestOptionsBase override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public final ImageRequestBuilder transform(ImageTransformation transformation) {
        // A single transformation is forwarded to the two-argument transform with true.
        return (ImageRequestBuilder) transform(transformation, true);
    }

    public final ImageRequestBuilder withTransforms(ImageTransformation... transformations) {
        // Varargs counterpart of transform(ImageTransformation[]) that is declared to return this
        // type.
        return (ImageRequestBuilder) super.transform(transformations);
    }

    @Override
    public final ImageRequestBuilder transition(TransitionSpec transition) {
        return (ImageRequestBuilder) super.transition(transition);
    }

    @Override
    public final RequestOptionsBase priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public final RequestOptionsBase set(ImageOption option, Object value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    /**
     * Passes the Glide context, the request manager, the resource class to decode and the Android
     * context unchanged to the superclass.
     */
    public ImageRequestBuilder(com.bumptech.glide.a glideContext, ListenerRegistry2 requestManager, Class resourceClass, Context context) {
        super(glideContext, requestManager, resourceClass, context);
    }
}
