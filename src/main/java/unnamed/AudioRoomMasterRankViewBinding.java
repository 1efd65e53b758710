/*
 * Exposes the views of the view_audio_room_master_rank layout as typed final fields, so callers
 * reach them without looking them up. Concrete subclasses pass the views in through the
 * constructor. The static inflate and bind methods both go through BaseViewDataBinding with this
 * layout's resource id and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class AudioRoomMasterRankViewBinding extends BaseViewDataBinding {
    public final DrawableTextView drawableTextView;
    public final Group groupOne;
    public final Group groupTwo;
    public final AppCompatImageView imageViewFour;
    public final AppCompatImageView imageViewOne;
    public final AppCompatImageView imageViewThree;
    public final AppCompatImageView imageViewTwo;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textViewOne;
    public final AppCompatTextView textViewTwo;

    /**
     * Fields are matched to parameters by name, so imageViewOne to imageViewFour arrive in order
     * even though the fields are declared in a different order.
     */
    public AudioRoomMasterRankViewBinding(View view, DrawableTextView drawableTextView, Group groupOne, Group groupTwo, AppCompatImageView imageViewOne,
                                             AppCompatImageView imageViewTwo, AppCompatImageView imageViewThree, AppCompatImageView imageViewFour, RecyclerView recyclerView,
                                             AppCompatTextView textViewOne, AppCompatTextView textViewTwo) {
        // Passes the root view to the base together with 0 and null; every field is assigned once
        // here and never changes.
        super(view, 0, null);
        this.drawableTextView = drawableTextView;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.imageViewFour = imageViewFour;
        this.recyclerView = recyclerView;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
    }

    @NonNull
    public static AudioRoomMasterRankViewBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (AudioRoomMasterRankViewBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.view_audio_room_master_rank, null, false, null);
    }

    /**
     * Binds a view that was already inflated from view_audio_room_master_rank instead of inflating
     * a new one.
     */
    public static AudioRoomMasterRankViewBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return (AudioRoomMasterRankViewBinding) BaseViewDataBinding.bind(null, view, R.layout.view_audio_room_master_rank);
    }

}
