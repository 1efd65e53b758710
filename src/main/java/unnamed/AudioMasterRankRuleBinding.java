/*
 * Data-binding class for the dialog_audio_master_rank_rule layout. bind wraps a view that is
 * already inflated, and inflate creates a new view from the inflater. Both delegate to
 * BaseViewDataBinding with a null binding component and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class AudioMasterRankRuleBinding extends BaseViewDataBinding {
    public static AudioMasterRankRuleBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (AudioMasterRankRuleBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_audio_master_rank_rule);
    }

    @NonNull
    public static AudioMasterRankRuleBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The null parent and false flag leave the new root unattached, so the caller must add it
        // to a view hierarchy.
        return (AudioMasterRankRuleBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_audio_master_rank_rule, null, false, null);
    }

    public AudioMasterRankRuleBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
