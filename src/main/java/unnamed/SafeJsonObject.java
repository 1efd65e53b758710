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
}
