package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelridor.erban.databinding.LayoutMicApplyTipsBinding;

/** The mic-apply notice that MicContainerView slides in at its end side (layout_mic_apply_tips): its tip text. */
public final class MicApplyTipsView extends FrameLayout {
    public final LayoutMicApplyTipsBinding binding;

    public MicApplyTipsView(Context context) {
        super(context);
        binding = LayoutMicApplyTipsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setupMicApplyTipsView(String tips) {
        binding.tips.setText(tips);
    }
}
