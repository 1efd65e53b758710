/*
 * Observable that can listen to several others: the varargs constructor registers one shared
 * WeakPropertyListener, built on this object, with each given observable. The other constructors,
 * and a null or empty array, register nothing.
 */
package unnamed;

public abstract class MultiPropertyObservable extends BaseObservable {
   public MultiPropertyObservable(final PropertyChangeObservable... array) {
      if (array == null || array.length == 0) {
         return;
      }
      final WeakPropertyListener onPropertyChangedCallback = new WeakPropertyListener(this);
      for (int i = 0; i < array.length; ++i) {
         array[i].addOnPropertyChangedCallback(onPropertyChangedCallback);
      }
   }

   public MultiPropertyObservable() {
   }

   public MultiPropertyObservable(final int value) {
   }
}
