/*
 * Listener for an SVGA parse result. On success it sets the parsed animation on the view and calls
 * i() unless b_3 is set, and on error it logs. Both type values behave the same.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class SvgaLoadCallback implements SvgaParseListener {
    public final int type;
    public final SVGAImageView imageView;

    public SvgaLoadCallback(SVGAImageView sVGAImageView, int i) {
        this.type = i;
        this.imageView = sVGAImageView;
    }

    @Override
    public final void onComplete(SVGAVideoEntity entity) {
        int i = this.type;
        SVGAImageView sVGAImageView = this.imageView;
        // The two branches are identical, so type does not change the outcome.
        switch (i) {
            case 0:
                sVGAImageView.setVideoItem(entity);
                // i() is skipped whenever b_3 is true, leaving the video item set but i() not
                // called.
                if (!sVGAImageView.b_3) {
                    sVGAImageView.i();
                    return;
                }
                return;
            default:
                sVGAImageView.setVideoItem(entity);
                if (!sVGAImageView.b_3) {
                    sVGAImageView.i();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError() {
        switch (this.type) {
            case 0:
                LogUtil.e("svgaWave onError");
                return;
            default:
                LogUtil.e("svgaWave onError");
                return;
        }
    }
}
