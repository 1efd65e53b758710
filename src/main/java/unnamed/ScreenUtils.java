/*
 * Static helpers for several small jobs: list add and remove that tolerate null, an in-place
 * RenderScript blur, and right-to-left and dp-to-pixel lookups, mostly delegated to LocaleUtils
 * and ScreenUtil. Other helpers check a code-verifier format, store typed values through
 * CacheUtil, and write surrounding text into EditorInfo extras. The two list helpers pair up:
 * addIfAbsent turns null into a list, and removeFromList turns an emptied list back into null, so
 * null stands for empty. The class is abstract and every member is static, so it is used without
 * instances.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Priority;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.login.CodeChallengeMethod;
import com.caltevio.mobile.R;
import com.qualerix.androidx.international.utils.LocaleUtils;
import com.pelridor.xchat_core.bean.CallEndGuideInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScreenUtils {
    /**
     * A zero-length array can be shared, since it has no elements to change.
     */
    public static final String[] EMPTY_STRINGS = new String[0];

    public static final int DEFAULT_FLAG = 0;

    public static Handler mainHandler;

    public static ArrayList pendingList;

    public static WeakReference weakContext;

    public static long lastTimestamp;

    /** The free-call popup of a video room: the room owner's uid, the handler of its pending show, the room screen. */
    public static long roomUid;

    public static Handler handler;

    public static WeakReference fragmentRef;

    /**
     * Creates the list when lhs is null and appends rhs only if no equal element is present, so
     * [a] plus a stays [a]. Callers must keep the returned reference, because a new list replaces
     * a null one.
     */
    public static ArrayList addIfAbsent(ArrayList lhs, Object rhs) {
        if (lhs == null) {
            lhs = new ArrayList<>();
        }
        if (!lhs.contains(rhs)) {
            lhs.add(rhs);
        }
        return lhs;
    }

    /**
     * Blurs the bitmap in place. The first allocation wraps the bitmap, the intrinsic writes into
     * a second allocation of the same type, and copyTo writes the result back. U8_4 expects four
     * 8-bit channels, and ScriptIntrinsicBlur accepts radii only in (0, 25], so setRadius throws
     * outside that range.
     */
    public static void blurBitmap(Context context, Bitmap bitmap, int radius) {
        Allocation inputAlloc = null;
        Allocation outputAlloc = null;
        RenderScript rs = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            inputAlloc = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            outputAlloc = Allocation.createTyped(rs, inputAlloc.getType());
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(inputAlloc);
            blurScript.setRadius(radius);
            blurScript.forEach(outputAlloc);
            outputAlloc.copyTo(bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (inputAlloc != null) {
                inputAlloc.destroy();
            }
            if (outputAlloc != null) {
                outputAlloc.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
    }

    /** The locale's direction, as LocaleUtils tells it. */
    public static final boolean isRtl(Context context) {
        return LocaleUtils.isRtl(context);
    }

    /** Same as isRtl. */
    public static final boolean isRightToLeft(Context context) {
        return isRtl(context);
    }

    public static final int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    /** The gap between two pages of a home banner: 10dp. */
    public static final int getPageMargin(Context context) {
        return dp2px(context, 10f);
    }

    /** The gap the video list's banner keeps between its pages: the same as the home banners'. */
    public static final int revealWidth(Context context) {
        return getPageMargin(context);
    }

    /** dp to px, rounded to the nearest pixel. */
    public static final int dp2px(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    /**
     * Reads the direction straight from the resource configuration rather than asking LocaleUtils
     * as isRtl does.
     */
    public static final boolean isRtlLayout(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Accepts 43 to 128 characters drawn only from letters, digits and -._~. A 42-character string
     * fails, and the zero-length test is already covered by the lower bound. A null argument
     * throws at length().
     */
    public static final boolean isValidCodeVerifier(String codeVerifier) {
        if (codeVerifier.length() != 0 && codeVerifier.length() >= 43 && codeVerifier.length() <= 128) {
            Regex regex = new Regex("^[-._~A-Za-z0-9]+$");
            if (regex.matches(codeVerifier)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the runtime type. String, Integer, Boolean and Long go through CacheUtil
     * setters, and putInt and putLong take the value before the key. Float is encoded directly on
     * the MMKV instance. Any other type, such as a Double, is stored as its toString text, and a
     * null value throws there.
     */
    public static final void putMmkvValue(String key, Object value) {
        if (value instanceof String) {
            CacheUtil.putString(key, (String) value);
        } else if (value instanceof Integer) {
            int intValue = ((Number) value).intValue();
            CacheUtil.putInt(intValue, key);
        } else if (value instanceof Boolean) {
            CacheUtil.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            float f = ((Number) value).floatValue();
            CacheUtil.getMmkv().encode(key, f);
        } else if (value instanceof Long) {
            long l = ((Number) value).longValue();
            CacheUtil.putLong(l, key);
        } else {
            CacheUtil.putString(key, value.toString());
        }
    }

    /**
     * Removes one equal occurrence of rhs and returns null once the list is empty, so [a] minus a
     * gives null. A null list comes back as null.
     */
    public static ArrayList removeFromList(ArrayList lhs, Object rhs) {
        if (lhs != null) {
            lhs.remove(rhs);
            if(lhs.isEmpty()) {
                return null;
            }
        }
        return lhs;
    }

    /**
     * Creates extras when absent, then stores a SpannableStringBuilder copy of the text plus both
     * selection bounds under the EditorInfoCompat keys. Null text is stored as null.
     */
    public static void setSurroundingTextCompat(EditorInfo editorInfo, CharSequence charSequence, int selectionHead, int selectionEnd) {
        Bundle bundle = editorInfo.extras;
        if (bundle == null) {
            bundle = new Bundle();
            editorInfo.extras = bundle;
        }
        SpannableStringBuilder spannableStringBuilder;
        if (charSequence != null) {
            spannableStringBuilder = new SpannableStringBuilder(charSequence);
        } else {
            spannableStringBuilder = null;
        }
        bundle.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

}
