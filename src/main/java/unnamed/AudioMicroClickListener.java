/*
 * Click listener that ignores the clicked view and forwards each click to
 * AudioMicroView.showTopicDetail with the AudioMicroView captured at construction.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.micro.AudioMicroView;

public final class AudioMicroClickListener implements View.OnClickListener {
    public final AudioMicroView microView;

    public AudioMicroClickListener(AudioMicroView microView) {
        this.microView = microView;
    }

    @Override
    public final void onClick(View view) {
        AudioMicroView.showTopicDetail(this.microView);
    }
}
