/*
 * Holds the rank image and rank list of the dialog_game_rage_frenzy_rank layout, set once in the
 * constructor. Static inflate and bind pass that layout id to BaseViewDataBinding and cast the
 * result to this abstract type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class DialogRageFrenzyRankBinding extends BaseViewDataBinding {
    public final AppCompatImageView rankImage;
    public final RecyclerView rankList;

    public DialogRageFrenzyRankBinding(View view, AppCompatImageView rankImage, RecyclerView rankList) {
        super(view, 0, null);
        this.rankImage = rankImage;
        this.rankList = rankList;
    }

    @NonNull
    public static DialogRageFrenzyRankBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The cast needs the base to yield a subclass of this binding for that layout id; any
        // other binding type throws ClassCastException here.
        return (DialogRageFrenzyRankBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_rage_frenzy_rank, null, false, null);
    }

    public static DialogRageFrenzyRankBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (DialogRageFrenzyRankBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_game_rage_frenzy_rank);
    }
}
