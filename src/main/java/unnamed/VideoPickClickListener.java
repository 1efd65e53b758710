/*
 * Click handler for one item of a CustomAlertDialog that starts video selection through
 * VideoMessageHelper. Action 0 picks video from the camera; any other value picks a local video.
 */
package unnamed;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.session.helper.VideoMessageHelper;

public final class VideoPickClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    /**
     * Only 0 is special; 1 or any other number takes the local-video branch.
     */
    public final int action;
    public final VideoMessageHelper helper;

    public VideoPickClickListener(VideoMessageHelper videoMessageHelper, int i) {
        this.action = i;
        this.helper = videoMessageHelper;
    }

    @Override // com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog.onSeparateItemClickListener
    public final void onClick() {
        int i = this.action;
        VideoMessageHelper videoMessageHelper = this.helper;
        switch (i) {
            case 0:
                videoMessageHelper.chooseVideoFromCamera();
                return;
            default:
                videoMessageHelper.chooseVideoFromLocal();
                return;
        }
    }
}
