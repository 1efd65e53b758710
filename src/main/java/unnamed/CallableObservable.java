/*
 * Observable with two modes chosen by kind. Kind 0 runs a cloned HttpCall synchronously and emits
 * its one response. Any other kind subscribes the observer to an UpstreamSource through a
 * ForwardingObserver. source is cast for each mode, so its type must match the kind given to the
 * constructor.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class CallableObservable extends DelegateBase {
   public final int kind;
   public final Object source;

   public CallableObservable(Object source, int kind) {
      super();
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final void subscribeActual(MicroStateSource observer) {
      switch (this.kind) {
         case 0: {
            // Runs the cloned call synchronously and emits its response
            ApiCall call = ((HttpCall) this.source).clone();
            // The disposable reaches onSubscribe before execute runs, so the observer can cancel;
            // each later step checks disposed and does nothing once it is set.
            CallDisposable disposable = new CallDisposable(call);
            observer.onSubscribe(disposable);
            if (!disposable.disposed) {
               boolean terminated = false;
               try {
                  ApiResponse response = ((HttpCall) call).execute();
                  if (!disposable.disposed) {
                     observer.onNext(response);
                  }
                  if (!disposable.disposed) {
                     // terminated is set before onComplete, so an exception thrown by onComplete
                     // itself goes to RxErrorHooks instead of onError on an observer that has
                     // already completed.
                     terminated = true;
                     observer.onComplete();
                  }
               } catch (Throwable e) {
                  ErrorUtils.throwIfFatal(e);
                  if (terminated) {
                     RxErrorHooks.onError(e);
                  } else if (!disposable.disposed) {
                     try {
                        observer.onError(e);
                     } catch (Throwable inner) {
                        ErrorUtils.throwIfFatal(inner);
                        // If onError itself throws, both errors are reported together as one
                        // CompositeException.
                        RxErrorHooks.onError(new CompositeException(e, inner));
                     }
                  }
               }
            }
            return;
         }
         default:
            ((UpstreamSource) this.source).subscribe(new ForwardingObserver(observer));
            return;
      }
   }
}
