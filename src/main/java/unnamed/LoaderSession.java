/*
 * Ties a LoaderRegistry to an observable base: the constructor registers the session as listener
 * 0, and start and stop requests are forwarded to the loader. redeliverData hands the stored
 * observer to the base onReset and then observes again with the stored owner. Reset clears both
 * stored values.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class LoaderSession extends ObjectWrapperBase implements LoaderCallbacks {
   public final LoaderRegistry loader;
   public LifecycleOwner pendingData;
   public LoaderCallbackWrapper pendingResult;

   public LoaderSession(LoaderRegistry loader) {
      this.loader = loader;
      // Listener id 0 matches the "#0" that toString prints.
      loader.registerListener(0, this);
   }

   @Override
   public final void onStartLoading() {
      this.loader.startLoading();
   }

   @Override
   public final void onStopLoading() {
      this.loader.stopLoading();
   }

   @Override
   public final void onReset(LoaderObserver observer) {
      super.onReset(observer);
      this.pendingData = null;
      this.pendingResult = null;
   }

   public final void redeliverData() {
      LifecycleOwner owner = this.pendingData;
      LoaderCallbackWrapper result = this.pendingResult;
      // Both the owner and the observer must be set; if either is null, nothing happens.
      if (owner != null) {
         if (result != null) {
            // The observer goes through the base onReset before observe re-adds it with the same
            // owner.
            super.onReset(result);
            this.observe(owner, result);
         }
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(64);
      builder.append("LoaderInfo{");
      String hash = Integer.toHexString(System.identityHashCode(this));
      builder.append(hash);
      builder.append(" #");
      builder.append(0);
      builder.append(" : ");
      LoaderRegistry loader = this.loader;
      ObjectStringifier.append(loader, builder);
      builder.append("}}");
      return builder.toString();
   }
}
