/*
 * Emits one parsed face list to a single observer. On subscribe it first gives the observer a
 * disposable, then parses the string held in the ValueHolder with FaceCoreImpl.parseFaceList and
 * reports either success or the error. Each callback is skipped once the disposable has been
 * disposed.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import com.pelridor.xchat_core.room.face.FaceCoreImpl;
import com.pelridor.xchat_core.room.face.FaceListInfo;

public final class FaceListObservable extends AbstractObservable {
   public final ValueHolder callable;

   public FaceListObservable(ValueHolder callable) {
      this.callable = callable;
   }

   @Override
   public final void subscribeActual(ResultObserver observer) {
      Disposable disposable = io.reactivex.disposables.a.a(MainThreadHandler.EMPTY_RUNNABLE);
      observer.onSubscribe(disposable);
      if (!disposable.isDisposed()) {
         FaceListInfo info;
         try {
            info = FaceCoreImpl.parseFaceList((String)this.callable.value);
            // A null parse result is turned into an error here, so onSuccess never receives null.
            HiltViewModelFactories.requireNotNull(info, "The callable returned a null value");
         } catch (Throwable error) {
            RoomNavigator.throwIfFatal(error);
            if (!disposable.isDisposed()) {
               observer.onError(error);
               return;
            }
            // Errors that arrive after disposal go to MainThreadHandler.onError instead of to the
            // observer.
            MainThreadHandler.onError(error);
            return;
         }

         if (!disposable.isDisposed()) {
            observer.onSuccess(info);
         }
      }
   }
}
