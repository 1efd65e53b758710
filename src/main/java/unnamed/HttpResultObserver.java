/*
 * Turns a stream of HTTP response wrappers into a stream of payloads. A successful response passes
 * its payload downstream. The first unsuccessful one becomes an HttpException delivered as an
 * error and marks this observer terminated. After that, completion is dropped, and a later
 * upstream error goes to the global error reporter as a bug instead of downstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;

import retrofit2.adapter.rxjava2.HttpException;

public final class HttpResultObserver implements MicroStateSource {
    public final MicroStateSource downstream;
    public boolean terminated;

    public HttpResultObserver(MicroStateSource downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        if (!this.terminated) {
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (!this.terminated) {
            this.downstream.onError(error);
            return;
        }
        
        AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
        assertionError.initCause(error);
        MainThreadHandler.report(assertionError);
    }

    @Override
    public final void onNext(Object obj) {
        ResponseWrapper response = (ResponseWrapper) obj;
        if (response.response.isSuccessful()) {
            this.downstream.onNext(response.payload);
            return;
        }

        // Set before notifying downstream, so any onComplete or onError that upstream sends
        // afterwards is suppressed.
        this.terminated = true;
        HttpException httpException = new HttpException(response.response);

        try {
            this.downstream.onError(httpException);
        } catch (Throwable handlingError) {
            RoomNavigator.reportError(handlingError);
            CompositeException compositeException = new CompositeException(httpException, handlingError);
            MainThreadHandler.report(compositeException);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }
}
