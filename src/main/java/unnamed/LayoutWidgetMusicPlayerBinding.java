/*
 * View binding for the music player widget layout. It exposes the previous, play, next, mode, list
 * and close buttons, a title, a time label, a divider and a seek bar as typed fields. Instances
 * come from bind, which wraps a view already inflated from that layout, or from inflate, which
 * creates a new detached view tree. Both go through the base binding helpers and cast the result
 * to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetMusicPlayerBinding extends BaseViewDataBinding {
    public final AppCompatImageView closeButton;
    public final View divider;
    public final AppCompatImageView listButton;
    public final AppCompatImageView modeButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView playButton;
    public final AppCompatImageView prevButton;
    public final AppCompatSeekBar progressBar;
    public final DrawableTextView titleView;
    public final AppCompatTextView timeText;

    public static LayoutWidgetMusicPlayerBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The view should be the root of the music player layout, because the result is cast to
        // this binding type.
        return (LayoutWidgetMusicPlayerBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_music_player_view);
    }

    @NonNull
    public static LayoutWidgetMusicPlayerBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The new tree is not attached to any parent, so the caller adds the returned binding's
        // root to a container.
        return (LayoutWidgetMusicPlayerBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_music_player_view, null, false, null);
    }

    public LayoutWidgetMusicPlayerBinding(View view, AppCompatImageView prevButton, AppCompatImageView playButton, AppCompatImageView nextButton, AppCompatImageView modeButton, AppCompatImageView listButton, AppCompatImageView closeButton,
                                          DrawableTextView titleView, AppCompatTextView timeText, View divider, AppCompatSeekBar progressBar) {
        super(view, 0, null);
        this.prevButton = prevButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.modeButton = modeButton;
        this.listButton = listButton;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.timeText = timeText;
        this.divider = divider;
        this.progressBar = progressBar;
    }
}
