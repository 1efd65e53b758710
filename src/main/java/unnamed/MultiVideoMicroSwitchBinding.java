/*
 * Data-binding class for the multi-video mic mode switch dialog layout. It holds typed references
 * to two mode icons, the camera, mic and beauty icons, a close icon and a label. Its bind and
 * inflate factories build it from an existing view or from a fresh inflation of that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLImageView;
import com.caltevio.mobile.R;

public abstract class MultiVideoMicroSwitchBinding extends BaseViewDataBinding {
    public final AppCompatImageView beautyIcon;
    public final BLImageView closeIcon;
    public final AppCompatImageView cameraIcon;
    public final AppCompatImageView micIcon;
    public final BLImageView modeIconOne;
    public final BLImageView modeIconTwo;
    public final DrawableTextView switchLabel;

    /**
     * Arguments come in a different order from the field declarations: the two mode icons first
     * and the label last.
     */
    public MultiVideoMicroSwitchBinding(View view, BLImageView modeIconOne,
                                        BLImageView modeIconTwo,
                                        AppCompatImageView cameraIcon,
                                        AppCompatImageView micIcon,
                                        AppCompatImageView beautyIcon,
                                        BLImageView closeIcon,
                                        DrawableTextView switchLabel) {
        super(view, 0, null);
        this.modeIconOne = modeIconOne;
        this.modeIconTwo = modeIconTwo;
        this.cameraIcon = cameraIcon;
        this.micIcon = micIcon;
        this.beautyIcon = beautyIcon;
        this.closeIcon = closeIcon;
        this.switchLabel = switchLabel;
    }

    public static MultiVideoMicroSwitchBinding bind(View view) {
        DataBinderMapperImpl df = DataBinderUtil.mapper;
        // The result is cast to this class, so it relies on the layout being mapped to this
        // binding.
        return (MultiVideoMicroSwitchBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_layout_multi_video_micro_model_switch);
    }

    @NonNull
    public static MultiVideoMicroSwitchBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl df = DataBinderUtil.mapper;
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (MultiVideoMicroSwitchBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_multi_video_micro_model_switch,
                null, false, null);
    }
}
