/*
 * Loads an Android resource by id for Glide in one of three forms, chosen by model.type: 0 opens a
 * raw asset file descriptor, 1 a Drawable through CollectionUtils.openDrawable with the theme, and
 * any other value a raw InputStream. loadData stores the result in cachedResource and passes it to
 * the callback, and cleanup later closes it according to the same type.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceFetcher implements DataFetcher {
   /**
    * Set by loadData; it stays null before loading or when the resource is not found, in which
    * case cleanup does nothing.
    */
   public Object cachedResource;
   public final Resources.Theme theme;
   public final Resources resources;
   public final ResourceOpener model;
   public final int resId;

   public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceOpener model, int resId) {
      this.theme = theme;
      this.resources = resources;
      this.model = model;
      this.resId = resId;
   }

   /**
    * Nothing to cancel, because loadData finishes its work before returning.
    */
   @Override
   public final void cancel() {
   }

   @Override
   public final void cleanup() {
      Object resource = this.cachedResource;
      if (resource != null) {
         try {
            int type = this.model.type;
            // drawables (type 1) hold nothing that needs closing
            if (type != 0) {
               // Type 0 closes the descriptor and types other than 0 and 1 close the stream; close
               // errors are caught so cleanup does not throw IOException.
               if (type != 1) {
                  ((InputStream) resource).close();
               }
            } else {
               ((AssetFileDescriptor) resource).close();
            }
         } catch (IOException e) {
         }
      }

   }

   @Override
   public final Class getDataClass() {
      // Must match the object type that loadData produces for each type value.
      switch (this.model.type) {
      case 0:
         return AssetFileDescriptor.class;
      case 1:
         return Drawable.class;
      default:
         return InputStream.class;
      }
   }

   @Override
   public final DataSource getDataSource() {
      // Resources are read from the app's own package, so they are reported as local data.
      return DataSource.LOCAL;
   }

   @Override
   public final void loadData(Priority priority, DataCallback callback) {
      try {
         switch (this.model.type) {
         case 0:
            this.cachedResource = this.resources.openRawResourceFd(this.resId);
            break;
         case 1:
            Context context = this.model.context;
            this.cachedResource = CollectionUtils.openDrawable(context, context, this.resId, this.theme);
            break;
         default:
            this.cachedResource = this.resources.openRawResource(this.resId);
         }

         callback.onDataReady(this.cachedResource);
      } catch (Resources.NotFoundException e) {
         // A missing resource id is reported to the callback instead of thrown; other exceptions
         // are not caught here.
         callback.onLoadFailed(e);
      }

   }
}
