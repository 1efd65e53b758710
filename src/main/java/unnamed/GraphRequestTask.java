/*
 * Runs one request off the main thread and hands the resulting LoginResult to a callback on the
 * main thread. onPreExecute gives the request a Handler if it has none. doInBackground opens the
 * connection and turns it into a result through c.c, wrapping connection failures as error
 * results. onPostExecute either posts a DelayedTask for a retryable network error or reports the
 * result. A static volatile field can hold a task, so that cancelCurrent can interrupt it.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitException;
import com.facebook.accountkit.internal.c;
import com.facebook.accountkit.internal.d;

import java.net.HttpURLConnection;

public final class GraphRequestTask extends AsyncTask {

    public static volatile GraphRequestTask current;
    public final c connection;
    public final LoginCallback callback;
    public Exception exception;
    public final int retryCount;

    public GraphRequestTask(c request, LoginCallback loginCallback, int retryCount) {
        this.connection = request;
        this.callback = loginCallback;
        this.retryCount = retryCount;
    }

    /**
     * Cancels whichever task the static field holds, with interruption; does nothing when the
     * field is null.
     */
    public static void cancelCurrent() {
        AsyncTask asyncTask = current;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] params = (Void[]) objArr;
        c request = this.connection;
        try {
            HttpURLConnection httpConnection;
            try {
                // Tags this thread's socket traffic for TrafficStats before the connection is
                // opened.
                TrafficStats.setThreadStatsTag(61453);
                httpConnection = c.g(request);
            } catch (AccountKitException accountKitException) {
                return new LoginResult(null, null, new d(accountKitException));
            } catch (Exception cause) {
                return new LoginResult(null, null, new d(new AccountKitException(AccountKitError.Type.INTERNAL_ERROR, cause)));
            }
            // Exceptions thrown by c.c are not wrapped: the outer catch keeps the exception and
            // returns null, and onPostExecute passes that null to the callback and then logs the
            // message.
            return c.c(httpConnection);
        } catch (Exception failure) {
            this.exception = failure;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        LoginResult loginResult = (LoginResult) obj;
        super.onPostExecute(loginResult);
        int taskId = 0;
        if (loginResult != null) {
            d requestError = loginResult.error;
            if (requestError != null) {
                AccountKitException accountKitException = requestError.f;
                // Network failures are retried a limited number of times
                if (accountKitException.getError().getErrorType() == AccountKitError.Type.NETWORK_CONNECTION_ERROR && accountKitException.getError().getDetailErrorCode() != 101 && this.retryCount < 4) {
                    // The task is posted only while retryCount is below 4. At 3 a DelayedTask goes
                    // to the main looper and the callback is skipped; at 4 the error result goes
                    // to the callback. Detail code 101 is never posted.
                    new Handler(com.facebook.accountkit.internal.a.a.a().getMainLooper()).post(new DelayedTask(this, taskId));
                    return;
                }
            }
        }
        this.callback.onResult(loginResult);
        Exception exc = this.exception;
        if (exc != null) {
            Log.d("k3", "onPostExecute: exception encountered during request: " + exc.getMessage());
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        c request = this.connection;
        // Only a missing handler is filled in: a HandlerThread caller gets a Handler on its own
        // looper, and any other thread gets the main looper.
        if (request.b == null) {
            request.b = (Thread.currentThread() instanceof HandlerThread) ? new Handler() : new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public final String toString() {
        c request = this.connection;
        return "{AccountKitGraphRequestAsyncTask:  connection: null, request: " + request + "}";
    }
}
