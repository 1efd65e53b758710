/*
 * Holds an id, an integer type and optional Pineapple data, and serialize flattens them into one
 * string. The layout is the escaped id, "_", type, "_", and, when geo info is present, "a:b:",
 * then the point entries joined by ";", then ":" and d.
 */
package unnamed;

import android.text.TextUtils;

import com.obdarel.sdk.pri_mini.Pineapple;
import com.obdarel.sdk.pri_mini.Pistachio;

import java.util.Iterator;
import java.util.Locale;

public final class LocationRecord {

    public final String id;
    public final int type;
    public final Pineapple geoInfo;

    public LocationRecord(String id, int type, Pineapple geoInfo) {
        this.id = id;
        this.type = type;
        this.geoInfo = geoInfo;
    }

    public final String serialize() {
        StringBuilder sb = new StringBuilder();

        // A null id is written as empty, so the string then starts with "_".
        String originalText = this.id;
        if (originalText == null) {
            originalText = "";
        }
        // Escape the separator characters used below
        if (!TextUtils.isEmpty(originalText)) {
            // The replacements run in a fixed order. For example, id "a:b_c" becomes "a%3Ab%5Fc".
            originalText = originalText.replace(":", "%3A");
        }
        if (!TextUtils.isEmpty(originalText)) {
            originalText = originalText.replace(";", "%3B");
        }
        if (!TextUtils.isEmpty(originalText)) {
            originalText = originalText.replace("_", "%5F");
        }
        if (!TextUtils.isEmpty(originalText)) {
            originalText = originalText.replace(",", "%54");
        }
        sb.append(!TextUtils.isEmpty(originalText) ? originalText.replace("&", "%0A") : originalText);
        sb.append("_");
        sb.append(type);
        sb.append("_");

        // Without geo info the output ends after the second underscore; for example, id "x" with
        // type 3 gives "x_3_".
        Pineapple info = geoInfo;
        if (info == null) {
            return sb.toString();
        }
        sb.append(info.a)
                .append(":")
                .append(info.b)
                .append(":");

        Iterator<Pistachio> iterator = info.c.iterator();
        while (iterator.hasNext()) {
            Pistachio point = iterator.next();
            sb.append(point.a);
            // Each point entry is its a value, three commas, and then the two formatted numbers
            // joined by one comma.
            sb.append(",,,");

            // Five decimals, trailing zeros and a trailing dot removed
            String firstValue = String.format(Locale.SIMPLIFIED_CHINESE, "%.5f", point.d);
            // The trimming runs only when a dot follows the first character. 12.50000 becomes
            // 12.5, and 3.00000 becomes "3." and then "3".
            if (firstValue.indexOf(".") > 0) {
                firstValue = firstValue.replaceAll("0+?$", "").replaceAll("[.]$", "");
            }
            sb.append(firstValue);
            sb.append(",");

            // e is boxed as a Float for formatting and then trimmed the same way as d.
            String secondValue = String.format(Locale.SIMPLIFIED_CHINESE, "%.5f", Float.valueOf(point.e));
            if (secondValue.indexOf(".") > 0) {
                secondValue = secondValue.replaceAll("0+?$", "").replaceAll("[.]$", "");
            }
            sb.append(secondValue);
            // A semicolon goes only between entries, never after the last one.
            if (iterator.hasNext()) {
                sb.append(";");
            }
        }

        return sb.append(":").append(info.d).toString();
    }
}
