/*
 * A Custom Tabs callback binder in which every callback method does nothing and
 * extraCallbackWithResult returns null. Passing it to a Custom Tabs session therefore produces no
 * reaction to navigation, message-channel, postMessage or relationship-validation events.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

public final class CustomTabsCallbackStub extends ICustomTabsCallback.Stub {
    @Override
    public final void extraCallback(String str, Bundle bundle) {
    }

    @Override
    public final Bundle extraCallbackWithResult(String str, Bundle bundle) {
        return null;
    }

    @Override
    public final void onMessageChannelReady(Bundle bundle) {
    }

    @Override
    public final void onNavigationEvent(int i, Bundle bundle) {
    }

    @Override
    public final void onPostMessage(String str, Bundle bundle) {
    }

    @Override
    public final void onRelationshipValidationResult(int i, Uri uri, boolean z, Bundle bundle) {
    }
}
