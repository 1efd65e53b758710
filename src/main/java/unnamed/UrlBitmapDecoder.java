/*
 * Singleton decoder that fetches a bitmap over HTTP from a URL passed as a Serializable. It opens
 * a GET connection with 30-second connect and read timeouts and decodes the response body with the
 * given BitmapFactory options. Once the connection is set up, it disconnects on every path. A
 * non-HTTP connection, or any Exception during the request, gives null; other Throwables are
 * rethrown after the disconnect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class UrlBitmapDecoder extends ActivityStack {
   public static final UrlBitmapDecoder INSTANCE = new UrlBitmapDecoder();

   @Override
   public final Bitmap decodeBitmap(final Serializable serializable, final BitmapFactory.Options options) throws IOException {
      // The cast and openConnection sit outside the try, so a non-URL argument or an IOException
      // from openConnection reaches the caller instead of becoming null.
      final URLConnection openConnection = ((URL)serializable).openConnection();
      HttpURLConnection httpURLConnection;
      if (openConnection instanceof HttpURLConnection) {
         httpURLConnection = (HttpURLConnection)openConnection;
      }
      else {
         httpURLConnection = null;
      }
      if (httpURLConnection == null) {
         return null;
      }
      Bitmap bitmap;
      try {
         httpURLConnection.setConnectTimeout(30000);
         httpURLConnection.setReadTimeout(30000);
         httpURLConnection.setRequestMethod("GET");
         // Asks the server to close the connection after the response.
         httpURLConnection.setRequestProperty("Connection", "close");
         httpURLConnection.connect();
         final InputStream inputStream = httpURLConnection.getInputStream();
         try {
            // decodeStream returns null when the data can't be decoded, and that null is returned
            // as the bitmap.
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
         }
         catch (final Throwable t) {
            // StreamUtils.closeFinally is passed the decoding failure, and then the same throwable
            // is rethrown to the outer handlers.
            StreamUtils.closeFinally(inputStream, t);
            throw t;
         }
         StreamUtils.closeFinally(inputStream, null);
      }
      catch (final Exception e) {
         e.printStackTrace();
         try {
            httpURLConnection.disconnect();
         }
         catch (final Throwable ignored) {
         }
         return null;
      }
      catch (final Throwable t) {
         try {
            httpURLConnection.disconnect();
         }
         catch (final Throwable ignored) {
         }
         throw t;
      }
      httpURLConnection.disconnect();
      return bitmap;
   }
}
