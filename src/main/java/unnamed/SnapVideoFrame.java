/*
 * Single, lazily created instance that registers itself with the service locator as a file-core
 * client. Its SnapVideoHelper callback receives a file path, keeps that path as uploadFile and
 * asks the file core to upload it. Upload results come back through the annotated event methods,
 * where a failure is only logged.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.file.IFileCoreClient;
import com.pelridor.xchat_core.manager.rtc.tencent.SnapVideoHelper;

import java.io.File;

public final class SnapVideoFrame {
   /**
    * The instance is built on first access to the lazy value.
    */
   public static final kotlin.Lazy<SnapVideoFrame> lazyInstance = kotlin.LazyKt.lazy(SnapVideoFrame::new);

   public final SnapVideoHelper snapVideoHelper = new SnapVideoHelper(path -> {
      try {
         this.uploadFile = new File(path);
         IFileCore iFileCore = (IFileCore) ServiceLocator.getCore(IFileCore.class);
         // If no file core is found, uploadFile is still replaced but nothing is uploaded.
         if (iFileCore != null) {
            iFileCore.upload(this.uploadFile);
         }
      } catch (Exception e) {
         LogUtil.e("SnapVideoFrame->", "file error " + e.getMessage());
      }
      return kotlin.Unit.INSTANCE;
   });

   public File uploadFile;


   public SnapVideoFrame() {
      // Registration happens at construction, so every instance is a client as soon as it exists.
      ServiceLocator.addClient(this);
   }

   @CoreEvent(
      coreClientClass = IFileCoreClient.class
   )
   public final void onUpload(String path) {
      // Nothing to do on a successful upload.
   }

   @CoreEvent(
      coreClientClass = IFileCoreClient.class
   )
   public final void onUploadFail() {
      LogUtil.i("SnapVideoFrame->", "onUploadFail");
   }
}
