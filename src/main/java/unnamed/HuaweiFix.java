package unnamed;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Huawei's Android 5.1 limits the broadcast receivers an app may register unless its package is on
 * the whitelist of the LoadedApk's receiver resource: install puts the app's package on that list.
 * Elsewhere the fields don't exist and nothing changes.
 */
public final class HuaweiFix {
    private HuaweiFix() {
    }

    @SuppressWarnings("unchecked")
    public static void install(Application application) {
        try {
            Field loadedApkField = Application.class.getDeclaredField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            Field resourceField = loadedApk.getClass().getDeclaredField("mReceiverResource");
            resourceField.setAccessible(true);
            Object receiverResource = resourceField.get(loadedApk);
            Field whiteListField = receiverResource.getClass().getDeclaredField("mWhiteList");
            whiteListField.setAccessible(true);
            Object whiteList = whiteListField.get(receiverResource);
            String packageName = application.getPackageName();
            if (whiteList instanceof List) {
                List<String> list = (List<String>) whiteList;
                if (!list.contains(packageName)) {
                    list.add(packageName);
                }
            } else if (whiteList instanceof String[]) {
                String[] old = (String[]) whiteList;
                String[] grown = new String[old.length + 1];
                System.arraycopy(old, 0, grown, 0, old.length);
                grown[old.length] = packageName;
                whiteListField.set(receiverResource, grown);
            }
        } catch (Exception e) {
            Log.w("HuaweiFix", "receiver whitelist not patched: " + e);
        }
    }
}
