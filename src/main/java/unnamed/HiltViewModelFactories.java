/*
 * Static helpers for lock-free saturating counters, null-tolerant equality, argument checks,
 * overflow-capped arithmetic and choosing an activity's view-model factory.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.PersistedEvents;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.text.StringsKt;

/**
 * Static helpers with no instance state (the constants and the helpers that need library internals
 * are in HiltViewModelFactoriesLibraryParts).
 */
public abstract class HiltViewModelFactories {

    /**
     * Adds n through saturatedAdd in a compare-and-set loop and returns the value before the add;
     * a counter already at Long.MAX_VALUE counts as unbounded and is left unchanged.
     */
    public static long addRequested(AtomicLong atomicLong, long n) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, n)));
        return current;
    }

    /**
     * Works like addRequested, except that Long.MIN_VALUE is also a terminal value, returned
     * without any change.
     */
    public static long addSaturatedBounded(AtomicLong atomicLong, long n) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, n)));
        return current;
    }

    public static boolean objectsEqual(Object first, Object second) {
        // True for the same reference, including both null, or when first.equals(second); a null
        // first with a non-null second gives false.
        return first == second || (first != null && first.equals(second));
    }

    /**
     * The default view-model factory of a Hilt_* activity: Hilt's own factory when the application
     * is the component root (a ValueProvider), else the view models the generated component would
     * inject (HiltViewModelMap) over the activity's default factory.
     */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        if (activity.getApplication() instanceof ValueProvider) {
            return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
        }
        return new HiltViewModelMap(delegateFactory);
    }

    public static void verifyPositive(int value, String name) {
        if (value <= 0) {
            // Zero also fails; for example, value 0 with name "n" gives "n > 0 required but it was
            // 0".
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value != null) {
            return;
        }
        SdkToggleTask.throwNullPointer(message);
    }

    public static long multiplyCap(long a, long b) {
        long product = a * b;
        // Overflow is possible only when an operand has bits above bit 30, so the division check
        // runs only then; for example, a = b = 2^32 gives product 0, and 0 / a != b, so the result
        // is capped at Long.MAX_VALUE.
        if ((a | b) >>> 31 != 0L && a != 0L && product / a != b) {
            return Long.MAX_VALUE;
        }
        return product;
    }

    public static long saturatedAdd(long a, long b) {
        long sum = a + b;
        // A negative sum is read as overflow and capped; for example, Long.MAX_VALUE + 1 wraps to
        // Long.MIN_VALUE and returns Long.MAX_VALUE.
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged; the
        // RuntimeException return type lets a caller write throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
