package com.pelridor.erban.libcommon.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.CaltevioApplication;
import com.pelridor.xchat_core.faceunity.utils.nama.utils.FuDeviceUtils;

import java.util.Stack;

import okhttp3.OkHttpClient;

import unnamed.AnimationOptions;
import unnamed.BaseRequestOptions;
import unnamed.ChatSyncTask;
import unnamed.Clock;
import unnamed.DownsampleOptions;
import unnamed.GlideBuilder;
import unnamed.InternalDiskCacheFactory;
import unnamed.LruBitmapPool;
import unnamed.LruMemoryCache;
import unnamed.OkHttpBuilderFactory;
import unnamed.OkHttpModelLoaderFactory;
import unnamed.Preconditions;
import unnamed.Preconditions2;
import unnamed.Registry;
import unnamed.RequestOptions;
import unnamed.ViewUtils;

public class GlideModule extends Preconditions {
    public GlideModule() {
        super(0);
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        boolean lowEnd = false;
        // With no checker set, only the platform low-RAM flag decides; if the device check throws,
        // that flag is the fallback too.
        if (lowEndChecker != null) {
            try {
                Stack stack = CaltevioApplication.activityStack;
                lowEnd = FuDeviceUtils.isLowEndDevice(context);

            } catch (Throwable t) {
                LogUtil.e("GlideModule", "LowEndChecker failed, fallback isLowRamDevice", t);
                // A null system service counts as not low end.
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

        final int memoryCacheCap = lowEnd ? 16 * 1024 * 1024 : 32 * 1024 * 1024;
        final int poolCacheCap = lowEnd ? 8 * 1024 * 1024 : 16 * 1024 * 1024;

        // Example: with a 256MB heap, 256/16 = 16MB, under the 32MB cap, so 16MB is used; with
        // 768MB the cap of 32MB wins.
        int memoryCacheSize = (int) Math.min(maxMemory / 16, memoryCacheCap);
        // Same rule at /32: 256MB heap gives 8MB, below the 16MB cap.
        int bitmapPoolSize = (int) Math.min(maxMemory / 32, poolCacheCap);

        LogUtil.i("GlideModule", "Glide cache strategy lowEnd=" + lowEnd +
                " maxMemory=" + formatMb(maxMemory) +
                " memoryCache=" + formatMb(memoryCacheSize) + " (cap=" + formatMb(memoryCacheCap) + ", /16)" +
                " bitmapPool=" + formatMb(bitmapPoolSize) + " (cap=" + formatMb(poolCacheCap) + ", /32)" +
                " diskCache=" + formatMb(1073741824L));

        // 内存缓存
        builder.memoryCache = new LruMemoryCache(memoryCacheSize);

        // 磁盘缓存
        builder.diskCacheFactory = new InternalDiskCacheFactory(new ChatSyncTask(context, false), 1073741824L);

        // 全局默认请求选项：解码格式 RGB_565
        BaseRequestOptions baseOptions = new RequestOptions();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, so translucent
        // images lose transparency.
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        ViewUtils.checkNotNull(format);
        RequestOptions requestOptions = (RequestOptions) baseOptions
                .set(DownsampleOptions.decodeFormat, format)
                .set(AnimationOptions.animate, format);
        builder.defaultRequestOptionsFactory = new Clock(requestOptions, 15);

        // 设置 Bitmap 像素池
        builder.bitmapPool = new LruBitmapPool(bitmapPoolSize);
    }

    public static String formatMb(long bytes) {
        // Example: 16777216 bytes prints as "16.0MB". Uses the default locale, so the decimal mark
        // may differ.
        return String.format("%.1fMB", bytes / (1024f * 1024f));
    }

    public static volatile Preconditions2 lowEndChecker;

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Images load through an OkHttp client built from the application context, not the
        // caller's context.
        OkHttpClient okHttpClient = OkHttpBuilderFactory.instance.create(context.getApplicationContext());
        registry.register(new OkHttpModelLoaderFactory(okHttpClient));
    }
}
