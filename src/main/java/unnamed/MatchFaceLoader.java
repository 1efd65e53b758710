/*
 * Builds an animated face for a match view from a list of numbers. Each number is mapped to a
 * digit drawable, or to a question mark. The ids are combined into one PlaceholderDrawable frame,
 * which is followed by a short transparent frame. Only the final handoff, a FaceImageSetter
 * carrying the view, tag and animation, is posted to the main thread through TaskExecutors.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;

public final class MatchFaceLoader implements Runnable {
    public final AppCompatImageView avatarView;
    /**
     * One entry per position, and each entry becomes one drawable id in the same order.
     */
    public final int[] numberIds;
    /**
     * When false, every position is drawn as a question mark whatever its number.
     */
    public final boolean showNumber;
    public final int width;
    public final int height;
    /**
     * How long the face frame stays on screen, in milliseconds, as AnimationDrawable.addFrame
     * takes it.
     */
    public final int frameDuration;
    public final String tag;

    public MatchFaceLoader(AppCompatImageView avatarView, int[] numberIds, boolean showNumber, int width, int height, int frameDuration, String tag) {
        this.avatarView = avatarView;
        this.numberIds = numberIds;
        this.showNumber = showNumber;
        this.width = width;
        this.height = height;
        this.frameDuration = frameDuration;
        this.tag = tag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LogUtil.d("FaceLoadUtil", "load match face start");
        AppCompatImageView appCompatImageView = this.avatarView;
        Context context = appCompatImageView.getContext();
        AnimationDrawable animationDrawable = new AnimationDrawable();
        int[] numbers = this.numberIds;
        int[] drawableIds = new int[numbers.length];
        int length = numbers.length;
        for (int i = 0; i < length; i++) {
            int resId;
            // hidden numbers fall through to the question mark
            switch (this.showNumber ? numbers[i] : 0) {
                case 1:
                    resId = R.drawable.ic_match_num_1;
                    break;
                case 2:
                    resId = R.drawable.ic_match_num_2;
                    break;
                case 3:
                    resId = R.drawable.ic_match_num_3;
                    break;
                case 4:
                    resId = R.drawable.ic_match_num_4;
                    break;
                case 5:
                    resId = R.drawable.ic_match_num_5;
                    break;
                case 6:
                    resId = R.drawable.ic_match_num_6;
                    break;
                case 7:
                    resId = R.drawable.ic_match_num_7;
                    break;
                case 8:
                    resId = R.drawable.ic_match_num_8;
                    break;
                case 9:
                    resId = R.drawable.ic_match_num_9;
                    break;
                default:
                    resId = R.drawable.ic_match_question_mark;
                    break;
            }
            drawableIds[i] = resId;
        }
        Drawable frame = new PlaceholderDrawable(context, drawableIds, width, height);
        // The bounds fix the frame at the requested width and height in pixels.
        frame.setBounds(0, 0, width, height);
        animationDrawable.addFrame(frame, frameDuration);
        // A 10 ms transparent frame follows the face frame in the animation.
        animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 10);
        LogUtil.d("FaceLoadUtil", "load match face end");
        TaskExecutors.postToMain(new FaceImageSetter(appCompatImageView, tag, animationDrawable, 1));
    }
}
