/*
 * Converts JSON text into Java objects with one shared Gson. The Gson instance uses the
 * "yyyy-MM-dd HH:mm:ss" date pattern and writes null fields on output. parseJsonArray turns a JSON
 * array into a list of the given type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qualerix.library_utils.log.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Json 转化 Java 实例。
 */
public abstract class JsonConverter {
    public static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls()
            .create();

    public static <T extends Serializable> ArrayList<T> parseJsonArray(Class<T> type, String json) {
        JsonArray jsonArray;
        JsonParser parser = new JsonParser();
        try {
            // Throws unless the text parses and its root is an array, e.g. "{}" fails here; the
            // catch below handles it.
            jsonArray = parser.parse(json).getAsJsonArray();
            ArrayList<T> beans = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                T bean = gson.fromJson(jsonElement, type);
                beans.add(bean);
            }
            return beans;
        } catch (Exception e) {
            LogUtil.d("JsonParser", e);
            // On any failure the caller gets null, not an empty list, so callers must check for
            // null.
            return null;
        }
    }
}
