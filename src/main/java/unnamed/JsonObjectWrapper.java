/*
 * JSONObject subclass whose helpers catch parse, lookup and cast errors and return an empty
 * wrapper, null or a fallback instead of throwing. parse builds a wrapper either from one JSON
 * object string or from "key:value" strings. getObjectArray, getWrapperList, getWrapper and
 * optWrapper read nested values back through parse, so nested objects come out as wrappers too.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectWrapper extends JSONObject {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public JsonObjectWrapper() {
    }

    public JsonObjectWrapper(String s) throws JSONException {
        super(s);
    }

    public static JsonObjectWrapper parse(String... args) {
        JsonObjectWrapper result;
        // With no arguments, parse returns an empty wrapper.
        if(args.length <= 0) {
            result = new JsonObjectWrapper();
            return result;
        }

        // Only a single non-null argument starting with "{" is parsed as JSON. If that text is
        // malformed, the result is an empty wrapper and the key:value path is never tried.
        if(args.length == 1 && args[0] != null && args[0].startsWith("{")) {
            try {
                return new JsonObjectWrapper(args[0]);
            }
            catch(Exception e) {
                return new JsonObjectWrapper();
            }
        }

        JsonObjectWrapper wrapper = new JsonObjectWrapper();
        for(String a : args) {
            if(a != null) {
                // Each non-null argument splits at its first colon, so "a:b:c" stores key "a" with
                // the string value "b:c". Arguments without a colon are skipped.
                int idx = a.indexOf(":");
                if(idx >= 0) {
                    try {
                        wrapper.put(a.substring(0, idx), a.substring(idx + 1));
                    }
                    catch(Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }

        result = wrapper;
        return result;
    }

    public final void clearAll() {
        // keyNames copies the keys into an array first, so removing entries here does not disturb
        // a live key iterator.
        for(String key : this.keyNames()) {
            this.remove(key);
        }
    }

    /**
     * Returns an empty array when the key is missing or not an array. Elements whose text starts
     * with "{" are re-wrapped as JsonObjectWrapper.
     */
    public final Object[] getObjectArray(String s) {
        Object[] array = new Object[0];
        try {
            JSONArray jarr = this.getJSONArray(s);
            array = new Object[jarr.length()];
            for(int i = 0; i < jarr.length(); ++i) {
                Object a = jarr.get(i);
                if(a.toString().startsWith("{")) {
                    a = JsonObjectWrapper.parse(a.toString());
                }

                array[i] = a;
            }
        }
        catch(JSONException e) {
        }

        return array;
    }

    public final ArrayList getWrapperList(String s) {
        ArrayList list = new ArrayList();
        for(Object a : this.getObjectArray(s)) {
            try {
                // An element that is not a wrapper fails the cast and is replaced by an empty
                // wrapper. The list therefore keeps one entry per array element.
                list.add(((JsonObjectWrapper)a));
            } catch (Exception e) {
                list.add(new JsonObjectWrapper());
            }
        }
        return list;
    }

    public final String[] keyNames() {
        // Makes two passes over keys(): the first sizes the array and the second fills it.
        int count = 0;
        Iterator keys = this.keys();
        while(keys.hasNext()) {
            keys.next();
            ++count;
        }

        String[] names = new String[count];
        int pos = 0;
        keys = this.keys();
        while(keys.hasNext()) {
            names[pos] = keys.next().toString();
            ++pos;
        }

        return names;
    }

    public final JsonObjectWrapper getWrapper(String s) {
        try {
            // getString yields the value's text, which parse turns back into a wrapper. A missing
            // key gives an empty wrapper.
            return JsonObjectWrapper.parse(this.getString(s));
        }
        catch(Exception e) {
            return new JsonObjectWrapper();
        }
    }

    public final JsonObjectWrapper optWrapper(String s) {
        try {
            // Behaves like getWrapper, except that a missing key gives null instead of an empty
            // wrapper.
            return JsonObjectWrapper.parse(this.getString(s));
        }
        catch(Exception e) {
            return null;
        }
    }

    public final void putInt(String s, int n) {
        try {
            // Errors are printed rather than thrown, so the caller never sees a failed put. The
            // same holds for putLong and putString.
            this.put(s, n);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public final void putLong(String s, long n) {
        try {
            this.put(s, n);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public final void putString(String s, String s2) {
        try {
            this.put(s, s2);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public final String getStringOr(String s, String s2) {
        String v;
        try {
            // getString throws for a missing key, and that case returns the fallback s2.
            v = this.getString(s);
        }
        catch(Exception e) {
            return s2;
        }

        if(v == null) {
            return s2;
        }

        return v;
    }
}
