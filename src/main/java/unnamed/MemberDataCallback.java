package unnamed;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.io.File;
import java.util.Map;

/**
 * The upload of a block's evidence file (a screenshot): once uploaded, the local file is deleted
 * and its URL is tied to the block on the server; a failed upload leaves the file on disk.
 */
public final class MemberDataCallback extends RequestResultCallback {
    public final File file;
    public final BaseMvpModel model;
    public final int blockId;

    public MemberDataCallback(File file, BaseMvpModel model, int blockId) {
        this.file = file;
        this.model = model;
        this.blockId = blockId;
    }

    @Override
    public void onSuccess(Object url) {
        file.delete();
        Map<String, String> params = model.getDefaultParams();
        params.put("blockId", String.valueOf(blockId));
        params.put("url", String.valueOf(url));
        model.postRequest(UriProvider.officialBlockUpdate(), params, null);
    }

    @Override
    public void onFail(int code, String message) {
        com.qualerix.library_utils.log.LogUtil.i("room_log-->IM", "uploadBlockFile --> fail " + code + " " + message);
    }
}
