/*
 * Holds the seventeen views of one list_item_micro row, each given once to the constructor and
 * kept in a final field. Static inflate and bind pass that layout id to BaseViewDataBinding and
 * cast the result to this abstract type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.caltevio.mobile.view.MicroWaveView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.widget.CenteredDrawableTextView;

public abstract class ListItemMicroBinding extends BaseViewDataBinding {
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView backImage;
    public final AppCompatTextView countText;
    public final AppCompatImageView genderImage;
    public final AppCompatImageView hostImage;
    public final AppCompatImageView levelImage;
    /**
     * Unlike most image fields here, micIconImage and micStateImage are typed as plain ImageView,
     * so AppCompat-specific methods need a cast.
     */
    public final ImageView micIconImage;
    public final ImageView micStateImage;
    public final AppCompatImageView muteImage;
    public final AppCompatTextView nameText;
    public final AppCompatImageView roomTypeImage;
    public final AppCompatImageView tagImage;
    public final AppCompatTextView timeText;
    /**
     * titleText is a CenteredDrawableTextView, not an AppCompatTextView like nameText, timeText
     * and countText.
     */
    public final CenteredDrawableTextView titleText;
    public final AppCompatImageView waveImage;
    public final MicroWaveView waveView;
    public final SVGAImageView effectView;

    /**
     * Arguments are stored by position, in an order that differs from the field list above. Many
     * share the type AppCompatImageView, so swapping two of them compiles yet binds the wrong
     * view; callers must follow this exact order.
     */
    public ListItemMicroBinding(View view, AppCompatImageView backImage, CenteredDrawableTextView titleText, AppCompatImageView avatarImage, AppCompatImageView levelImage, AppCompatImageView genderImage, AppCompatImageView tagImage, AppCompatImageView roomTypeImage, ImageView micIconImage, ImageView micStateImage, AppCompatImageView hostImage, AppCompatImageView muteImage, AppCompatTextView nameText, SVGAImageView effectView, AppCompatTextView timeText, AppCompatTextView countText, AppCompatImageView waveImage, MicroWaveView waveView) {
        // The base receives 0 and null, the same values DialogRageFrenzyRankBinding passes to
        // BaseViewDataBinding.
        super(view, 0, null);
        this.backImage = backImage;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.levelImage = levelImage;
        this.genderImage = genderImage;
        this.tagImage = tagImage;
        this.roomTypeImage = roomTypeImage;
        this.micIconImage = micIconImage;
        this.micStateImage = micStateImage;
        this.hostImage = hostImage;
        this.muteImage = muteImage;
        this.nameText = nameText;
        this.effectView = effectView;
        this.timeText = timeText;
        this.countText = countText;
        this.waveImage = waveImage;
        this.waveView = waveView;
    }

    @NonNull
    public static ListItemMicroBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (ListItemMicroBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.list_item_micro, null, false, null);
    }

    public static ListItemMicroBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (ListItemMicroBinding) BaseViewDataBinding.bind(null, view, R.layout.list_item_micro);
    }
}
