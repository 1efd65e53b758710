/*
 * Static helpers that share only the constants declared at the top. The two appendIf methods
 * re-read a persisted app-event store through NativeHelpers, merge pending events into it and
 * write it back. They do nothing once CrashReporter lists HiltViewModelFactories. Other helpers
 * read process details from /proc, step one SQL statement and close it, build view models
 * reflectively or through an injecting factory for an activity, decode base-64, lower atomic
 * request counters, load bytes from assets or a file, count UTF-8 bytes and read bounded system
 * properties. Apart from the two synchronized appendIf methods, each call stands alone.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.PersistedEvents;

import com.google.common.collect.ImmutableMap;
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel_HiltModules;
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel_HiltModules;
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Moved unchanged out of HiltViewModelFactories: the body of Hilt's activity view-model
 * factory (library internals under made-up names). HiltViewModelFactories.getActivityFactory hands
 * on to the library's DefaultViewModelFactories instead. With it, the constants and helpers of
 * HiltViewModelFactories that need library internals (coroutine job symbols, app-event stores,
 * process info, SQL sessions, view-model instantiation). Stays out of the build.
 */
public abstract class HiltViewModelFactoriesLibraryParts {
    /**
     * Each token is a separate object whose string serves only as its name, so two tokens never
     * share an identity even when compared by reference.
     */
    public static final SymbolToken NO_DECISION = new SymbolToken("NO_DECISION");
    public static final SymbolToken COMPLETING_ALREADY = new SymbolToken("COMPLETING_ALREADY");
    public static final SymbolToken COMPLETING_WAITING_CHILDREN = new SymbolToken("COMPLETING_WAITING_CHILDREN");
    public static final SymbolToken COMPLETING_RETRY = new SymbolToken("COMPLETING_RETRY");
    public static final SymbolToken TOO_LATE_TO_CANCEL = new SymbolToken("TOO_LATE_TO_CANCEL");
    public static final SymbolToken SEALED = new SymbolToken("SEALED");
    /**
     * Two shared instances that differ only in the boolean passed to EmptyState.
     */
    public static final EmptyState EMPTY_NEW = new EmptyState(false);
    public static final EmptyState EMPTY_ACTIVE = new EmptyState(true);
    /**
     * The third argument counts up from 0 to 6 in declaration order, and the first two are
     * consecutive numbers in every step; pairs such as 2 to 3 or 9 to 11 have no constant here.
     */
    public static final VersionStep STEP_1_2 = new VersionStep(1, 2, 0);
    public static final VersionStep STEP_3_4 = new VersionStep(3, 4, 1);
    public static final VersionStep STEP_4_5 = new VersionStep(4, 5, 2);
    public static final VersionStep STEP_6_7 = new VersionStep(6, 7, 3);
    public static final VersionStep STEP_7_8 = new VersionStep(7, 8, 4);
    public static final VersionStep STEP_8_9 = new VersionStep(8, 9, 5);
    public static final VersionStep STEP_11_12 = new VersionStep(11, 12, 6);

    /**
     * Being static synchronized, this method and the other overload lock the same class monitor,
     * so their read-clear-write cycles on the store never overlap. A caught throwable is recorded
     * under HiltViewModelFactories.class, the same key that is checked first.
     */
    public static final synchronized void appendIf(PendingEventStore pendingEventStore) {
        if (CrashReporter.reportedObjects.contains(HiltViewModelFactories.class)) {
            return;
        }
        try {
            PersistedEvents persistedEvents = NativeHelpers.readAndClearStore();
            // keys() is cast unchecked; a key of another type would fail with ClassCastException
            // inside the loop, and the catch below records it.
            for (AccessTokenAppIdPair accessTokenAppIdPair : (Set<AccessTokenAppIdPair>) pendingEventStore.keys()) {
                AppEventsAccumulator accumulator;
                // Only the map lookup holds the store's monitor; the loop over its keys does not.
                synchronized (pendingEventStore) {
                    accumulator = (AppEventsAccumulator) pendingEventStore.stateMap.get(accessTokenAppIdPair);
                }
                if (accumulator == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                persistedEvents.addEvents(accessTokenAppIdPair, accumulator.getEventsToPersist());
            }
            NativeHelpers.saveEventsToDisk(persistedEvents);
        } catch (Throwable th) {
            CrashReporter.recordCrash(HiltViewModelFactories.class, th);
        }
    }

    /**
     * Same read, add and save cycle as the overload above, but for one key and its accumulator
     * given directly, with no lookup in a store.
     */
    public static final synchronized void appendIf(AccessTokenAppIdPair accessTokenAppIdPair, AppEventsAccumulator appEventsAccumulator) {
        if (CrashReporter.reportedObjects.contains(HiltViewModelFactories.class)) {
            return;
        }
        try {
            PersistedEvents persistedEvents = NativeHelpers.readAndClearStore();
            persistedEvents.addEvents(accessTokenAppIdPair, appEventsAccumulator.getEventsToPersist());
            NativeHelpers.saveEventsToDisk(persistedEvents);
        } catch (Throwable th) {
            CrashReporter.recordCrash(HiltViewModelFactories.class, th);
        }
    }

    /**
     * A field left at -1 means it could not be read, and any failure ends the parsing early. A
     * ProcessInfo is built only when the name is non-null and PPid and Uid both parsed. tracerPid
     * may still be -1 in a returned object.
     */
    public static ProcessInfo readProcessInfo(int pid) {
        ProcessInfo info = null;
        String name = null;
        int ppid = -1;
        int uid = -1;
        int tracerPid = -1;
        try {
            name = readProcessName(pid);
            String status;
            if (pid != -1) {
                byte[] bytes = ProcFileReader.readAll(String.format(Locale.SIMPLIFIED_CHINESE, "/proc/%d/status",
                        Integer.valueOf(pid)));
                status = new String(bytes);
            } else {
                byte[] bytes = ProcFileReader.readAll("/proc/self/status");
                status = new String(bytes);
            }
            HashMap<String, String> fields = new HashMap<>();
            for (String line : status.split("\n")) {
                // Splitting on every colon keeps only the text up to a second colon, and lines
                // without a colon are skipped.
                String[] parts = line.split(":");
                if (parts.length >= 2) {
                    fields.put(parts[0].trim(), parts[1].trim());
                }
            }
            // A missing key gives Integer.parseInt(null), which throws NumberFormatException. The
            // fields after it then stay -1. Uid lists several whitespace-separated ids, and only
            // the first is kept: "10123\t10123\t10123\t10123" gives 10123.
            ppid = Integer.parseInt(fields.get("PPid"));
            uid = Integer.parseInt(fields.get("Uid").split("\\s+")[0]);
            tracerPid = Integer.parseInt(fields.get("TracerPid"));
        } catch (Throwable th) {
        }
        if (name != null && ppid != -1 && uid != -1) {
            info = new ProcessInfo();
            info.pid = pid;
            info.ppid = ppid;
            info.name = name;
            info.uid = uid;
            info.tracerPid = tracerPid;
        }
        return info;
    }

    /**
     * getClass() throws NullPointerException on a null factory before anything is prepared. If
     * step() throws, closeFinally receives that throwable and the original is rethrown. On success
     * the statement is closed with null.
     */
    public static final void execSql(String str, SessionFactory sessionFactory) {
        sessionFactory.getClass();
        SqliteStatementWrapper statement = sessionFactory.prepare(str);
        try {
            statement.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                NativeHelpers.closeFinally(statement, th);
            }
        }
        NativeHelpers.closeFinally(statement, null);
    }

    /**
     * Passing null for the parameter types and the arguments stands for empty arrays, so only a
     * public or accessible no-argument constructor works. The three reflective failures go to
     * CrashLogger.throwRuntime with "Cannot create an instance of " and the class. A constructor
     * that throws comes out through rethrowUnchecked.
     */
    public static ViewModelBase instantiate(Class cls) {
        cls.getClass();
        try {
            Object newInstance = cls.getDeclaredConstructor(null).newInstance(null);
            newInstance.getClass();
            return (ViewModelBase) newInstance;
        } catch (IllegalAccessException e) {
            CrashLogger.throwRuntime(LogFormatter.prefixClass(cls, "Cannot create an instance of "), e);
            return null;
        } catch (InstantiationException e2) {
            CrashLogger.throwRuntime(LogFormatter.prefixClass(cls, "Cannot create an instance of "), e2);
            return null;
        } catch (NoSuchMethodException e3) {
            CrashLogger.throwRuntime(LogFormatter.prefixClass(cls, "Cannot create an instance of "), e3);
            return null;
        } catch (InvocationTargetException e4) {
            throw HiltViewModelFactories.<RuntimeException>rethrowUnchecked(e4);
        }
    }

    /**
     * requireNonNull makes a null delegateFactory fail here, at creation, rather than on first
     * use.
     */
    public static InjectingViewModelFactory createActivityFactory(ComponentActivity activity, ViewModelFactory delegateFactory) {
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) (FactoryEntryPoint) EntryPointAccessor.get(FactoryEntryPoint.class, activity);
        int marker = EntryPointAccessor.marker;
        // Guava's ImmutableMap.of rejects duplicate keys with IllegalArgumentException, so the two
        // lazy key names and "cs0" must all differ. Each view-model key maps to what its module's
        // provide() returns.
        ImmutableMap keys = ImmutableMap.of("cs0", Boolean.TRUE,
                ShareViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                Boolean.valueOf(ShareViewModel_HiltModules.KeyModule.provide()),
                UserRelationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                Boolean.valueOf(UserRelationViewModel_HiltModules.KeyModule.provide()));
        ViewModelKeySet keySet = new ViewModelKeySet(keys);
        ComponentBuilderTask builder = new ComponentBuilderTask(5, entryPoint.appComponent, entryPoint.retainedComponent);
        return new InjectingViewModelFactory(keySet, Objects.requireNonNull(delegateFactory), builder);
    }

    /**
     * Returns "" rather than null on any failure, because the catch prints the stack trace and
     * returns an empty string.
     */
    public static String readProcessName(int pid) {
        try {
            Locale locale = Locale.SIMPLIFIED_CHINESE;
            byte[] cmdline = ProcFileReader.readBytes(100, String.format(locale, "/proc/%d/cmdline", Integer.valueOf(pid)));
            String str;
            if (cmdline != null) {
                // cmdline is NUL-separated; keep the first entry
                int end = 0;
                // For example, "com.app:push\0--flag\0" gives "com.app:push"; a buffer with no NUL
                // keeps all of it.
                while (end < cmdline.length && cmdline[end] != 0) {
                    end++;
                }
                str = new String(cmdline, 0, end);
            } else {
                str = "";
            }
            // Both a null read and an empty first entry fall back to the status file.
            if (TextUtils.isEmpty(str)) {
                byte[] status = ProcFileReader.readBytes(150, String.format(locale, "/proc/%d/status", Integer.valueOf(pid)));
                if (status != null) {
                    // The first status line is "Name:\t<name>"
                    int end = 0;
                    // Offset 6 skips the six characters "Name:\t", and the scan for the newline
                    // (byte 10) or the end starts at 7, so the name has at least one byte.
                    // "Name:\tinit\n" ends at 10 and gives "init". A status shorter than 7 bytes
                    // never enters the loop, leaves end at 0 and returns "".
                    for (int pos = 7; pos <= status.length; pos++) {
                        if (pos == status.length || status[pos] == 10) {
                            end = pos;
                            break;
                        }
                    }
                    if (end == 0) {
                        return "";
                    }
                    return new String(status, 6, end - 6);
                }
            }
            return str;
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }
    /**
     * Output is sized for the largest result, 3 bytes per 4 characters, and trimmed at the end.
     * For example, six characters with no padding make one fast group of 3 bytes plus two leftover
     * digits (state 2) for 1 more: 4 bytes, equal to 6*3/4, so the array is returned as is.
     */
    public static byte[] base64Decode(String str) {
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        int capacity = length * 3 / 4;
        byte[] output = new byte[capacity];
        int[] table = NativeHelpers.DECODE_TABLE;
        int pos = 0;
        int state = 0;
        int value = 0;
        int op = 0;
        boolean valid = true;
        decode:
        while (pos < length) {
            if (state == 0) {
                // Fast path: whole groups of four valid characters
                while (pos + 4 <= length) {
                    // A negative table entry sets the sign bit of the combined value even after
                    // shifting, so one check finds any skipped or padding character in the group
                    // and hands the group to the per-character switch.
                    value = table[bytes[pos] & 0xff] << 18 | table[bytes[pos + 1] & 0xff] << 12
                            | table[bytes[pos + 2] & 0xff] << 6 | table[bytes[pos + 3] & 0xff];
                    if (value < 0) {
                        break;
                    }
                    output[op + 2] = (byte) value;
                    output[op + 1] = (byte) (value >> 8);
                    output[op] = (byte) (value >> 16);
                    op += 3;
                    pos += 4;
                }
                if (pos >= length) {
                    break;
                }
            }
            // -1 marks a skipped character, -2 marks padding
            int digit = table[bytes[pos++] & 0xff];
            // state counts digits held in value (0 to 3); 4 means one padding mark after two
            // digits, waiting for the second; 5 means padding is complete and only skipped
            // characters may follow.
            switch (state) {
                case 0:
                    if (digit >= 0) {
                        value = digit;
                        state++;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 1:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        state++;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 2:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        state++;
                    } else if (digit == -2) {
                        // Two digits hold 12 bits, 8 of which are data, so the low 4 are dropped.
                        output[op++] = (byte) (value >> 4);
                        state = 4;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 3:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        output[op + 2] = (byte) value;
                        output[op + 1] = (byte) (value >> 8);
                        output[op] = (byte) (value >> 16);
                        op += 3;
                        state = 0;
                    } else if (digit == -2) {
                        // Three digits hold 18 bits, and the low 2 are dropped to give two bytes.
                        output[op + 1] = (byte) (value >> 2);
                        output[op] = (byte) (value >> 10);
                        op += 2;
                        state = 5;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 4:
                    if (digit == -2) {
                        state++;
                    } else if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                case 5:
                    if (digit != -1) {
                        valid = false;
                        break decode;
                    }
                    break;
                default:
                    break;
            }
        }
        if (valid) {
            // One lone digit, or a single padding mark after two digits, cannot form a byte and is
            // rejected. Two or three trailing digits without padding are accepted and produce the
            // same bytes as the padded form.
            if (state == 1 || state == 4) {
                valid = false;
            } else if (state == 2) {
                output[op++] = (byte) (value >> 4);
            } else if (state == 3) {
                output[op++] = (byte) (value >> 10);
                output[op++] = (byte) (value >> 2);
            }
        }
        // The return null is reached only if throwIllegalArgument returns.
        if (!valid) {
            SdkToggleTask.throwIllegalArgument("bad base-64");
            return null;
        }
        return op == capacity ? output : Arrays.copyOf(output, op);
    }
    /**
     * A compare-and-set loop; when another thread changes the value first, it re-reads and tries
     * again. Long.MIN_VALUE and Long.MAX_VALUE are returned and left unchanged. If n is larger
     * than current, the error carries the negative difference and the counter is clamped to 0:
     * current 5 and n 7 report -2 and store 0.
     */
    public static long decrementRequestedBounded(AtomicLong atomicLong, long n) {
        while (true) {
            long current = atomicLong.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long update = current - n;
            if (update < 0) {
                MainThreadHandler.onError(new IllegalStateException(StringUtils.prefixLong(update, "More produced than requested: ")));
                update = 0;
            }
            if (atomicLong.compareAndSet(current, update)) {
                return update;
            }
        }
    }
    /**
     * No stream is opened when StringsKt.A(path) is true. Otherwise an assets entry is tried
     * first, then the same path on the file system. Every failure ends in the same log line and a
     * null result.
     */
    public static final byte[] loadBundleFromLocal(Context context, String path) {
        InputStream stream;
        if (!StringsKt.A(path)) {
            try {
                stream = context.getAssets().open(path);
            } catch (IOException e) {
                try {
                    stream = new FileInputStream(path);
                } catch (IOException e1) {
                    stream = null;
                }
            }
        } else {
            stream = null;
        }
        if (stream != null) {
            byte[] bytes;
            try {
                // The buffer is sized from available() and filled by one read call; the stream is
                // closed in every case.
                bytes = new byte[stream.available()];
                stream.read(bytes);
            } catch (Exception e) {
                e.printStackTrace();
                bytes = null;
            } finally {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bytes != null) {
                return bytes;
            }
        }
        KitLog.log("KIT_FileUtils", "loadBundleFromLocal failed path:".concat(path));
        return null;
    }
    /**
     * Same clamped subtraction as decrementRequestedBounded, but only Long.MAX_VALUE is left
     * unchanged and nothing is returned.
     */
    public static void produced(AtomicLong atomicLong, long n) {
        long current;
        long update;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            update = current - n;
            if (update < 0) {
                MainThreadHandler.onError(new IllegalStateException(StringUtils.prefixLong(update, "More produced than requested: ")));
                update = 0;
            }
        } while (!atomicLong.compareAndSet(current, update));
    }
    /**
     * Counts the bytes the whole string takes in UTF-8 without encoding it. For example, "aé€"
     * plus one emoji written as a surrogate pair gives 1+2+3+4 = 10.
     */
    public static long utf8Size(String str) {
        int endIndex = str.length();
        long size = 0L;
        if (endIndex >= 0) {
            if (endIndex <= str.length()) {
                int i = 0;
                while (i < endIndex) {
                    char charAt = str.charAt(i);
                    if (charAt < '\u0080') {
                        size += 1L;
                    } else if (charAt < '\u0800') {
                        size += 2L;
                    } else if (charAt < '\ud800' || charAt > '\udfff') {
                        size += 3L;
                    } else {
                        // A high surrogate in the last position sees '\0' as its partner, so it
                        // fails the pair test.
                        char next = i + 1 < endIndex ? str.charAt(i + 1) : '\0';
                        if (charAt <= '\udbff' && next >= '\udc00' && next <= '\udfff') {
                            size += 4L;
                            i += 2;
                            continue;
                        }
                        // An unpaired surrogate counts as one byte
                        size += 1L;
                    }
                    i++;
                }
                return size;
            }
            CrashLogger.failWithValue(StringUtils.prefixIntSuffix(endIndex, "endIndex > string.length: ", " > "), str.length());
            return 0L;
        }
        CrashLogger.fail(MessageFormats.formatPair("endIndex < beginIndex: ", endIndex, 0, " < "));
        return 0L;
    }
    /**
     * An unreadable property (SecurityException) counts as unset and gives defaultValue, which is
     * not range-checked. A set value must parse as a long and lie within minValue..maxValue
     * inclusive, or IllegalStateException is thrown. With bounds 1..8, "9" and "abc" both throw.
     */
    public static final long systemProp(String name, long defaultValue, long minValue, long maxValue) {
        int marker = SystemProps.marker;
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
        }
        if (value == null) {
            return defaultValue;
        }
        Long parsed = StringsKt.toLongOrNull(value);
        if (parsed == null) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        long longValue = parsed;
        if (minValue > longValue || longValue > maxValue) {
            StringBuilder builder = LogFormatter.builderOf("System property '", name, "' should be in range ", minValue);
            LogFormatter.appendLong(builder, "..", maxValue, ", but is '");
            throw new IllegalStateException(builder.append(longValue).append('\'').toString());
        }
        return longValue;
    }

    /**
     * The arguments come in a different order from systemProp. The lower bound is 1, and the upper
     * bound is Integer.MAX_VALUE when bit 8 of mask is set, else 2097150. The cast to int cannot
     * overflow. With mask 0, "3000000" throws.
     */
    public static int systemPropInt(int defaultValue, int mask, String name) {
        return (int) systemProp(name, defaultValue, 1L, (mask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }
    /**
     * android.database.SQLException is unchecked, so callers need not declare it; the message
     * joins the code and the given text.
     */
    public static final void throwSqlException(int code, String message) {
        throw new SQLException(StringUtils.prefixInt(code, "Error code: ") + ", message: ".concat(message));
    }
    /**
     * A ResultWrapper yields its value field; anything else, null included, is returned as it
     * came.
     */
    public static final Object unwrapResult(Object obj) {
        ResultWrapper resultWrapper = obj instanceof ResultWrapper ? (ResultWrapper) obj : null;
        return resultWrapper != null ? resultWrapper.value : obj;
    }
}
