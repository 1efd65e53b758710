package unnamed;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Subscribes a Single the way the screens ask for a request's answer: the work runs on the io
 * scheduler and the answer (or the error) comes back on the main thread.
 */
public abstract class SingleSubscribers {

    /** The success and error form: no final action. */
    public static Disposable subscribe(Single single, Function1 onSuccess, Function1 onFoundBlackContact) {
        return subscribe(single, onSuccess, onFoundBlackContact, null, 4);
    }

    /**
     * Bit 4 of the mask leaves out the final action, as Kotlin default arguments do; otherwise
     * function0 runs once the Single has answered or failed.
     */
    public static Disposable subscribe(Single single, Function1 onSuccess, Function1 onFoundBlackContact, Function0 function0, int i) {
        Single mainSingle = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if ((i & 4) == 0 && function0 != null) {
            mainSingle = mainSingle.doFinally(function0::invoke);
        }
        return mainSingle.subscribe(onSuccess::invoke, error -> onFoundBlackContact.invoke(error));
    }
}
