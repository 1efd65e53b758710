/*
 * Logs a request's result under the DebugToolActivity tag: for a failure, its code and error text;
 * for a success, the data cast to String.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;

public final class DebugToolCallback extends RequestResultCallback {
    @Override
    public final void onFail(final int i, final String str) {
        ValueLogHelper.logWithCode(i, "onFail --> code : ", " ; error : ", str, "DebugToolActivity");
    }

    @Override
    public final void onSuccess(final Object o) {
        LogUtil.d("DebugToolActivity", "onSuccess --> data : " + (String) o + ".");
    }
}
