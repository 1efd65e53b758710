package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose parse never throws: text that is not a JSON object gives an empty object.
 */
public class SafeJsonObject extends JSONObject {

    public SafeJsonObject() {
        super();
    }

    public SafeJsonObject(String json) throws JSONException {
        super(json);
    }

    /** Parses the text; null, blank or malformed text gives an empty object. */
    public static SafeJsonObject parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new SafeJsonObject();
        }
        try {
            return new SafeJsonObject(json);
        } catch (JSONException e) {
            return new SafeJsonObject();
        }
    }

    /** The string under the key, or the fallback when the key is missing or null. */
    public String getStringOr(String key, String fallback) {
        return isNull(key) ? fallback : optString(key, fallback);
    }

    /** The object under the key as a SafeJsonObject; an empty one when it is missing or not an object. */
    public SafeJsonObject getWrapper(String key) {
        JSONObject value = optJSONObject(key);
        return value == null ? new SafeJsonObject() : parse(value.toString());
    }
}
