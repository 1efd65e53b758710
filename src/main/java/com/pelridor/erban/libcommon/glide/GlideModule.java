/*
 * Sets up Glide when it starts. It first decides whether the device is low end, then sizes the
 * memory cache and bitmap pool as fractions of the heap with a cap for each tier. It adds a 1024
 * MB internal disk cache and default options that decode bitmaps and GIFs as RGB_565. Loading of
 * GlideUrl models is routed through a shared OkHttp client. The static provider only decides which
 * low-end check runs.
 */
package com.pelridor.erban.libcommon.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.CaltevioApplication;
import com.pelridor.xchat_core.faceunity.utils.nama.utils.FuDeviceUtils;

import java.io.InputStream;
import java.util.Stack;

import okhttp3.OkHttpClient;

import unnamed.OkHttpBuilderFactory;
import unnamed.FailureUtils;
import unnamed.ViewUtils;

public class GlideModule extends AppGlideModule implements com.bumptech.glide.module.GlideModule {
    public GlideModule() {
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        boolean lowEnd = false;
        // The FuDeviceUtils check runs only while provider is non-null; otherwise, or if that
        // check throws, the result falls back to ActivityManager.isLowRamDevice.
        if (provider != null) {
            try {
                Stack stack = CaltevioApplication.activityStack;
                lowEnd = FuDeviceUtils.isLowEndDevice(context);

            } catch (Throwable t) {
                LogUtil.e("GlideModule", "LowEndChecker failed, fallback isLowRamDevice", t);
                // A null ActivityManager counts as not low end.
                lowEnd = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) != null &&
                        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();

            }
        } else {
            lowEnd = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) != null &&
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();

        }

        // 内存上限 maxMemory / 16，上限 32MB (低端机 16MB)
        // BitmapPool maxMemory / 32，上限 16MB (低端机 8MB)
        long maxMemory = Runtime.getRuntime().maxMemory(); // 当前 JVM 最大可用内存

        // Worked example: with a 512 MB heap, 512/16 = 32 MB of memory cache, or 16 MB on a
        // low-end device because of the lower cap. The bitmap pool gets 512/32 = 16 MB, or 8 MB on
        // a low-end device. A 256 MB heap gives 16 MB of cache on both tiers.
        final int memoryCacheCap = lowEnd ? 16 * 1024 * 1024 : 32 * 1024 * 1024;
        final int poolCacheCap = lowEnd ? 8 * 1024 * 1024 : 16 * 1024 * 1024;

        // Math.min keeps the value at or below the cap of at most 32 MB, so the cast to int cannot
        // overflow.
        int memoryCacheSize = (int) Math.min(maxMemory / 16, memoryCacheCap);
        int bitmapPoolSize = (int) Math.min(maxMemory / 32, poolCacheCap);

        LogUtil.i("GlideModule", "Glide cache strategy lowEnd=" + lowEnd +
                " maxMemory=" + formatMb(maxMemory) +
                " memoryCache=" + formatMb(memoryCacheSize) + " (cap=" + formatMb(memoryCacheCap) + ", /16)" +
                " bitmapPool=" + formatMb(bitmapPoolSize) + " (cap=" + formatMb(poolCacheCap) + ", /32)" +
                " diskCache=" + formatMb(1073741824L));

        // 内存缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        // 磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1073741824L));

        // 全局默认请求选项：解码格式 RGB_565
        BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions();
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        ViewUtils.checkNotNull(format);
        // Setting the decode format under both the Downsampler and the GifOptions keys makes
        // static images and GIF frames both prefer RGB_565. set returns the options object, which
        // is cast back to RequestOptions.
        RequestOptions requestOptions = (RequestOptions) baseOptions
                .set(Downsampler.DECODE_FORMAT, format)
                .set(GifOptions.DECODE_FORMAT, format);
        builder.setDefaultRequestOptions(requestOptions);

        // 设置 Bitmap 像素池
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
    }

    public static String formatMb(long bytes) {
        // Example: 1073741824 bytes gives "1024.0MB". String.format uses the default locale, so
        // some locales show a comma as the decimal separator.
        return String.format("%.1fMB", bytes / (1024f * 1024f));
    }

    /**
     * Only its null-ness is read in this class, to choose between the two low-end checks. It is
     * volatile, so a value set on another thread is visible when Glide initialises.
     */
    public static volatile FailureUtils provider;

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = OkHttpBuilderFactory.INSTANCE.getClient(context.getApplicationContext());
        // replace swaps Glide's default URL loader, so every GlideUrl fetch goes through the
        // client returned by OkHttpBuilderFactory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
