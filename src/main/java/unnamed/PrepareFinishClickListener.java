/*
 * On click, disables the image view, finishes the prepare fragment, then posts an
 * ImageEnableRunnable for the same view, with argument 3, 500 ms later.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment;

public final class PrepareFinishClickListener implements View.OnClickListener {
    public final AppCompatImageView imageView;
    public final LivePrepareFragment fragment;

    public PrepareFinishClickListener(AppCompatImageView appCompatImageView, LivePrepareFragment livePrepareFragment) {
        this.imageView = appCompatImageView;
        this.fragment = livePrepareFragment;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first stops another tap from calling finish again while the view stays
        // disabled.
        this.imageView.setEnabled(false);
        this.fragment.finish();
        this.imageView.postDelayed(new ImageEnableRunnable(this.imageView, 3), 500L);
    }
}
