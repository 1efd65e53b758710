package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.bumptech.glide.util.Executors;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Small shared helpers: the request-signature digest, shared flows, bundles, query maps and the
 * executors Glide requests finish on.
 */
public final class CharProgressionUtils {

    /** Runs the Glide callback on the main thread. */
    public static final Executor callbackExecutor = Executors.mainThreadExecutor();
    public static final Executor defaultExecutor = callbackExecutor;
    public static final Executor DEFAULT_EXECUTOR = callbackExecutor;
    /** Runs the Glide callback on the thread that finished the load. */
    public static final Executor DIRECT = Executors.directExecutor();

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private CharProgressionUtils() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text (the "sn" request signature is its first 7 chars). */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                out[i * 2] = HEX[(hash[i] >> 4) & 0xF];
                out[i * 2 + 1] = HEX[hash[i] & 0xF];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow). Called as (0, 7, null) the
     * second argument is the mask of defaulted arguments (bit 0 replay, bit 1 buffer, bit 2
     * overflow), as Kotlin's $default bridge takes it: no replay, no buffer, SUSPEND.
     */
    public static <T> MutableSharedFlow<T> newSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        if (onBufferOverflow == null) {
            int mask = extraBufferCapacity;
            replay = (mask & 1) != 0 ? 0 : replay;
            extraBufferCapacity = 0;
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    public static <T> MutableSharedFlow<T> createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        return newSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    public static <T> MutableSharedFlow<T> createFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        return newSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    public static <T> MutableSharedFlow<T> mutableSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        return newSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    public static <T> Class<T> toJavaClass(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }

    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static Bundle createBundle(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The query parameters of a link ("a?w=1&h=2"), by name in sorted order, values URL-decoded;
     * empty when the link has no "?".
     */
    public static TreeMap<String, String> parseQuery(String url) {
        TreeMap<String, String> params = new TreeMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String part : url.substring(start + 1).split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                // keeps the raw value
            }
            params.put(name, value);
        }
        return params;
    }
}
