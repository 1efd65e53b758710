/*
 * Loader that claims every UrlWrapper model and builds a LoadRequest pairing the model with an
 * OkHttpUrlFetcher on the shared call factory; width, height and options play no part.
 */
package unnamed;

import okhttp3.Call;

public class OkHttpStreamFetcher implements ModelLoader {
   private final Call.Factory client;

   public OkHttpStreamFetcher(final Call.Factory client) {
      this.client = client;
   }

   public LoadRequest buildLoadData(final UrlWrapper model, final int width, final int height, final LoadOptions options) {
      return new LoadRequest(model, new OkHttpUrlFetcher(this.client, model));
   }

   public boolean handles(final UrlWrapper model) {
      return true;
   }

   /**
    * The Object overloads cast their argument, so a model of another type throws
    * ClassCastException.
    */
   @Override
   public boolean handles(final Object o) {
      return this.handles((UrlWrapper)o);
   }

   @Override
   public LoadRequest buildLoadData(final Object o, final int width, final int height, final LoadOptions options) {
      return this.buildLoadData((UrlWrapper)o, width, height, options);
   }
}
