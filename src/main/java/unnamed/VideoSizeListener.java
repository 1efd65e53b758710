/*
 * Reacts to a media player's video size change by storing the new size on the texture view and
 * resizing its surface buffer. It then builds a transform matrix that scales the video to fill the
 * view's resized area, centred and cropped. Without that transform, the TextureView would stretch
 * the frame to the view's shape.
 */
package unnamed;

import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.util.Log;

import com.qualerix.androidx.international.widget.video.FixedTextureView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final FixedTextureView textureView;

    public VideoSizeListener(FixedTextureView fixedTextureView) {
        this.textureView = fixedTextureView;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        FixedTextureView view = this.textureView;
        String tag = view.tag;

        view.videoWidth = mediaPlayer.getVideoWidth();
        // The callback arguments are ignored; the size is read from the player, and the height
        // parameter is reused to hold it.
        height = mediaPlayer.getVideoHeight();
        view.videoHeight = height;
        // A zero dimension returns early, before any buffer resize, layout or logging.
        if (view.videoWidth == 0 || height == 0) {
            return;
        }
        view.getSurfaceTexture().setDefaultBufferSize(view.videoWidth, view.videoHeight);
        view.requestLayout();
        int videoWidth = view.videoWidth;
        int videoHeight = view.videoHeight;

        // If the resized size is not yet known, it only logs, and any earlier transform stays in
        // place.
        if (view.getResizedHeight() == 0 || view.getResizedWidth() == 0) {
            Log.d(tag, "transformVideo, getResizedHeight=" + view.getResizedHeight() + ",getResizedWidth=" + view.getResizedWidth());
        } else {
            float resizedWidth = (float) view.getResizedWidth() / (float) videoWidth;
            float resizedHeight = (float) view.getResizedHeight() / (float) videoHeight;
            Log.d(tag, "transformVideo, sx=" + resizedWidth);
            Log.d(tag, "transformVideo, sy=" + resizedHeight);
            // Taking the larger ratio fills the view and crops the overflow. For a 1080x1920 view
            // and 1920x1080 video, sx is 0.5625 and sy is about 1.78, so the height fills and the
            // sides are cut.
            float max = Math.max(resizedWidth, resizedHeight);
            Matrix matrix = view.transformMatrix;
            if (matrix != null) {
                matrix.reset();
            } else {
                view.transformMatrix = new Matrix();
            }
            // Together the two pre-operations undo the default stretch: points are scaled by
            // video/view size to native size, then shifted so the frame is centred. The offsets
            // use integer division.
            view.transformMatrix.preTranslate((view.getResizedWidth() - videoWidth) / 2, (view.getResizedHeight() - videoHeight) / 2);
            view.transformMatrix.preScale((float) videoWidth / view.getResizedWidth(), (float) videoHeight / view.getResizedHeight());
            // Scales about the view centre, so the crop falls equally on both sides.
            view.transformMatrix.postScale(max, max, view.getResizedWidth() / 2, view.getResizedHeight() / 2);
            Log.d(tag, "transformVideo, maxScale=" + max);
            view.setTransform(view.transformMatrix);
            view.postInvalidate();
            Log.d(tag, "transformVideo, videoWidth=" + videoWidth + ",videoHeight=" + videoHeight);
        }

        // Logged on every path past the zero check, whether or not a transform was applied.
        String format = String.format("OnVideoSizeChangedListener, mVideoWidth=%d,mVideoHeight=%d", Integer.valueOf(view.videoWidth), Integer.valueOf(view.videoHeight));
        Log.d(tag, format);
    }
}
