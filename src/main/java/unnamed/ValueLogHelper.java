package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

/**
 * Log lines built from a value and the text around it, logged under the tag given last; and two
 * small helpers that sit with them: starting a screen and a text field's text.
 */
public final class ValueLogHelper {
    private ValueLogHelper() {
    }

    /** Logs prefix + value under tag. */
    public static void log(Object value, String prefix, String tag) {
        Log.i(tag, prefix + value);
    }

    public static void logMicPosition(Object value, String prefix, String tag) {
        log(value, prefix, tag);
    }

    public static void logInt(Object value, String prefix, String tag) {
        log(value, prefix, tag);
    }

    public static void logPosition(Object value, String prefix, String tag) {
        log(value, prefix, tag);
    }

    public static void logValue(Object value, String prefix, String tag) {
        log(value, prefix, tag);
    }

    public static void logWithCount(Object count, String prefix, String tag) {
        log(count, prefix, tag);
    }

    public static void logWithNumber(Object number, String prefix, String tag) {
        log(number, prefix, tag);
    }

    public static void logSkipType(Object skipType, String prefix, String tag) {
        log(skipType, prefix, tag);
    }

    /** Logs prefix + value + middle + text under tag. */
    public static void logWithNumberAndText(Object value, String prefix, String middle, Object text, String tag) {
        Log.i(tag, prefix + value + middle + text);
    }

    public static void logSkipTypeWithUri(Object value, String prefix, String middle, Object text, String tag) {
        logWithNumberAndText(value, prefix, middle, text, tag);
    }

    public static void logSkipUri(Object value, String prefix, String middle, Object text, String tag) {
        logWithNumberAndText(value, prefix, middle, text, tag);
    }

    public static void logInfo(Object value, String prefix, String middle, Object text, String tag) {
        logWithNumberAndText(value, prefix, middle, text, tag);
    }

    public static void logWithCode(Object value, String prefix, String middle, Object text, String tag) {
        logWithNumberAndText(value, prefix, middle, text, tag);
    }

    /** The builder's text followed by middle, value and suffix. */
    public static String format(StringBuilder builder, String middle, Object value, String suffix) {
        return builder.append(middle).append(value).append(suffix).toString();
    }

    public static String finishMessage(StringBuilder builder, String middle, Object value, String suffix) {
        return format(builder, middle, value, suffix);
    }

    /** Shows format filled with the first count arguments, in locale, on the text view. */
    public static void setFormattedText(Object[] args, int count, Locale locale, String format, TextView textView) {
        textView.setText(String.format(locale, format, Arrays.copyOf(args, count)));
    }

    /** Starts the activity of the given class from context (packageContext names the package). */
    public static void startActivity(Context context, Context packageContext, Class<?> activityClass) {
        context.startActivity(new Intent(packageContext, activityClass));
    }

    public static void openActivity(Context context, Context packageContext, Class<?> activityClass) {
        startActivity(context, packageContext, activityClass);
    }

    public static String textOf(TextView textView) {
        return textView.getText().toString();
    }
}
