/*
 * Static wrappers over the View receive-content API. They convert between the app's
 * ContentReceiver and IntentResult types and the platform's listener and ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {

    public static void setReceiveContentListener(View view, String[] mimeTypes, ContentReceiver receiver) {
        if (receiver == null) {
            // Passing null removes any listener for these MIME types.
            view.setOnReceiveContentListener(mimeTypes, null);
        } else {
            view.setOnReceiveContentListener(mimeTypes, new ContentReceiverAdapter(receiver));
        }
    }

    public static IntentResult performReceiveContent(View view, IntentResult intentResult) {
        ContentInfo contentInfo = intentResult.delegate.getContentInfo();
        Objects.requireNonNull(contentInfo);
        ContentInfo performReceiveContent = view.performReceiveContent(contentInfo);
        // null means the view consumed everything. The same instance back means nothing was
        // consumed, so the caller's wrapper is reused; otherwise the remainder is wrapped anew.
        if (performReceiveContent == null) {
            return null;
        }
        return performReceiveContent == contentInfo ? intentResult : new IntentResult(new TaggedHolder2(performReceiveContent));
    }

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }
}
