package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.file.IFileCoreClient;
import com.pelridor.xchat_core.manager.rtc.tencent.SnapVideoHelper;

import java.io.File;

public final class SnapVideoFrame {
   public static final Lazy lazyInstance = kotlin.a.b(new ModelFactory(24));

   /**
    * Snapshot helper that reports back to this instance.
    */
   public final SnapVideoHelper snapVideoHelper = new SnapVideoHelper(new RecommendHost(this, 26));

   public File uploadFile;


   public SnapVideoFrame() {
      // Registers for the file core events handled below.
      ApiKeyHolder.addClient(this);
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
