/*
 * Result handler that opens a NimUIKit one-to-one chat with userId, passed as its decimal string,
 * when the request returns code 200; any other code shows the data_exception toast. Lombok
 * generates the constructor, which takes context and userId in field order.
 */
package unnamed;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.caltevio.mobile.R;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class P2pSessionCallback extends RequestCallbackWrapper {

    public final Context context;
    public final long userId;

    @Override
    public void onResult(int code, Object result, Throwable exception) {

        if (code == 200) {
            NimUIKit.startP2PSession(context, String.valueOf(userId));
            return;
        }

        ToastUtils.showToast(1, context.getString(R.string.data_exception));
    }
}
