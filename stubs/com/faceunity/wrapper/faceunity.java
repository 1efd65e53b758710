/*
 * Stand-in for com.faceunity.wrapper.faceunity (the FaceUnity beauty SDK's JNI entry points; native,
 * not served). No rendering: items, their parameters and textures, and their bindings to scenes and
 * instances are kept in memory. Calls on an unknown item return 0 (failure), others 1.
 */
package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class faceunity {

    private static final Object LOCK = new Object();
    private static final Map<Integer, Map<String, Object>> ITEM_PARAMS = new HashMap<>();
    private static final Map<Integer, Set<String>> ITEM_TEXTURES = new HashMap<>();
    private static final Map<Integer, Set<Integer>> SCENE_ITEMS = new HashMap<>();
    private static final Map<Integer, Set<Integer>> INSTANCE_ITEMS = new HashMap<>();
    private static int nextItem = 1;
    private static int rotationMode;
    private static int systemError;

    /** Registers an item (a loaded bundle) and gives its handle. */
    public static int fuCreateItemFromPackage(byte[] data) {
        synchronized (LOCK) {
            if (data == null || data.length == 0) {
                systemError = 1;
                return 0;
            }
            int item = nextItem++;
            ITEM_PARAMS.put(item, new HashMap<>());
            ITEM_TEXTURES.put(item, new HashSet<>());
            return item;
        }
    }

    public static void fuDestroyItem(int item) {
        synchronized (LOCK) {
            ITEM_PARAMS.remove(item);
            ITEM_TEXTURES.remove(item);
            for (Set<Integer> items : SCENE_ITEMS.values()) {
                items.remove(item);
            }
            for (Set<Integer> items : INSTANCE_ITEMS.values()) {
                items.remove(item);
            }
        }
    }

    private static int setParam(int item, String name, Object value) {
        synchronized (LOCK) {
            Map<String, Object> params = ITEM_PARAMS.get(item);
            if (params == null || name == null) {
                return 0;
            }
            params.put(name, value);
            return 1;
        }
    }

    public static int fuItemSetParam(int item, String name, double value) {
        return setParam(item, name, value);
    }

    public static int fuItemSetParam(int item, String name, String value) {
        return setParam(item, name, value);
    }

    public static int fuItemSetParam(int item, String name, double[] value) {
        return setParam(item, name, value == null ? null : value.clone());
    }

    public static int fuCreateTexForItem(int item, String name, byte[] rgba, int width, int height) {
        synchronized (LOCK) {
            Set<String> textures = ITEM_TEXTURES.get(item);
            if (textures == null || rgba == null || width <= 0 || height <= 0 || rgba.length < width * height * 4) {
                return 0;
            }
            textures.add(name);
            return 1;
        }
    }

    public static int fuDeleteTexForItem(int item, String name) {
        synchronized (LOCK) {
            Set<String> textures = ITEM_TEXTURES.get(item);
            return textures != null && textures.remove(name) ? 1 : 0;
        }
    }

    private static int bind(Map<Integer, Set<Integer>> owners, int owner, int[] items, boolean add) {
        synchronized (LOCK) {
            if (items == null) {
                return 0;
            }
            Set<Integer> bound = owners.computeIfAbsent(owner, key -> new LinkedHashSet<>());
            int changed = 0;
            for (int item : items) {
                if (!ITEM_PARAMS.containsKey(item)) {
                    continue;
                }
                if (add ? bound.add(item) : bound.remove(item)) {
                    changed++;
                }
            }
            return changed;
        }
    }

    public static int fuBindItemsToScene(int scene, int[] items) {
        return bind(SCENE_ITEMS, scene, items, true);
    }

    public static int fuUnbindItemsFromScene(int scene, int[] items) {
        return bind(SCENE_ITEMS, scene, items, false);
    }

    public static int fuBindItemsToInstance(int instance, int[] items) {
        return bind(INSTANCE_ITEMS, instance, items, true);
    }

    public static int fuUnbindItemsFromInstance(int instance, int[] items) {
        return bind(INSTANCE_ITEMS, instance, items, false);
    }

    public static int fuDestroyInstance(int instance) {
        synchronized (LOCK) {
            return INSTANCE_ITEMS.remove(instance) != null ? 1 : 0;
        }
    }

    public static void fuSetDefaultRotationMode(int mode) {
        synchronized (LOCK) {
            // The mode is only stored here and nothing in this stub reads it, whereas the
            // FaceUnity SDK applies the rotation mode to the frames it processes afterwards.
            rotationMode = mode;
        }
    }

    /** The last error, cleared by reading it. */
    public static int fuGetSystemError() {
        synchronized (LOCK) {
            int error = systemError;
            systemError = 0;
            return error;
        }
    }

    public static String fuGetSystemErrorString(int code) {
        // In this stub every nonzero code gives the same fixed message with the code appended,
        // while the FaceUnity SDK returns a description that depends on the code.
        return code == 0 ? "" : "invalid item data (" + code + ")";
    }

    public static String fuGetVersion() {
        // This stub returns a fixed string, while the FaceUnity SDK reports the version of the
        // native library it has loaded.
        return "8.3.1-stand-in";
    }
}
