/*
 * Converts an org.json JSONObject into an Android Bundle and recurses into nested objects as
 * nested Bundles. Each value's exact runtime class is looked up in converters, and the
 * ValueConverter's type code picks the Bundle setter. JSON arrays become string ArrayLists.
 * JSONObject.NULL values are skipped, so their keys are absent from the result.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonToBundle {
    /**
     * Keyed by exact class, so a value of any class not listed here, such as Float, has no
     * converter.
     */
    public static final HashMap converters;

    static {
        HashMap hashMap = new HashMap();
        converters = hashMap;
        hashMap.put(Boolean.class, new ValueConverter(0));
        converters.put(Integer.class, new ValueConverter(1));
        converters.put(Long.class, new ValueConverter(2));
        converters.put(Double.class, new ValueConverter(3));
        converters.put(String.class, new ValueConverter(4));
        converters.put(String[].class, new ValueConverter(5));
        converters.put(JSONArray.class, new ValueConverter(6));
    }

    public static final Bundle toBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = jsonObject.keys();

        keysLoop:
        while (keys.hasNext()) {
            String key = keys.next();
            Object object = jsonObject.get(key);

            if (object == JSONObject.NULL) {
                continue;
            }

            if (object instanceof JSONObject) {
                bundle.putBundle(key, toBundle((JSONObject) object));
                continue;
            }

            // getClass matches exactly, so numbers land by the type org.json parsed them as: 5 is
            // an Integer and goes to putInt, 5000000000 is a Long, and 1.5 is a Double.
            ValueConverter converter = (ValueConverter) converters.get(object.getClass());

            if (converter == null) {
                CallbackDispatcher2.throwIllegalArgument(object.getClass(), "Unsupported type: ");
                // If throwIllegalArgument returns, toBundle gives null rather than the partly
                // filled Bundle.
                return null;
            }

            switch (converter.type) {
                case 0:
                    bundle.putBoolean(key, (Boolean) object);
                    break;
                case 1:
                    bundle.putInt(key, (Integer) object);
                    break;
                case 2:
                    bundle.putLong(key, (Long) object);
                    break;
                case 3:
                    bundle.putDouble(key, (Double) object);
                    break;
                case 4:
                    bundle.putString(key, (String) object);
                    break;
                case 5:
                    // String[] has a converter entry, but such a value is rejected here.
                    throw new IllegalArgumentException("Unexpected type from JSON");
                default:
                    JSONArray jsonArray = (JSONArray) object;
                    ArrayList stringArrayList = new ArrayList();
                    // An empty array is still stored, as an empty list.
                    if (jsonArray.length() == 0) {
                        bundle.putStringArrayList(key, stringArrayList);
                    } else {
                        int arrayLength = jsonArray.length();
                        for (int index = 0; index < arrayLength; index++) {
                            Object arrayObj = jsonArray.get(index);
                            if (arrayObj instanceof String) {
                                stringArrayList.add(arrayObj);
                            } else {
                                // A non-string element stops this array. If the call returns, the
                                // key is skipped and the partial list is not stored, so ["a", 1]
                                // adds nothing.
                                CallbackDispatcher2.throwIllegalArgument(arrayObj.getClass(), "Unexpected type in an array: ");
                                continue keysLoop;
                            }
                        }

                        bundle.putStringArrayList(key, stringArrayList);
                    }
                    break;
            }
        }

        return bundle;
    }


}
