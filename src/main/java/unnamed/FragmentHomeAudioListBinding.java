/*
 * Binds the views of the fragment_home_audio_list layout to typed fields, either by inflating the
 * layout or by binding a root that is already inflated. bind looks up each required child in a
 * fixed order, and the first one it cannot find stops the chain and is reported by its resource
 * name. The constructor only stores the references, and getRoot hands back the ConstraintLayout
 * that bind casts from the view passed in.
 */
package unnamed;

import com.pelridor.erban.databinding.StartLiveBinding;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.game.view.MainActivityRoomEntranceView;
import com.caltevio.mobile.ui.me.view.SafeModeRemindView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class FragmentHomeAudioListBinding implements ViewBinding {
    public final MainActivityRoomEntranceView activityRoomEntrance;

    public final RoundedImageView ivCountry;
    public final ImageView rankEntry;
    public final AppCompatImageView ivTitleBg;

    public final MagicIndicator magicIndicator;

    /**
     * A nested binding built from the start_live child view, not a plain view reference.
     */
    public final StartLiveBinding layoutLiveEntry;

    public final SafeModeRemindView safeModeEntry;

    public final ViewPager2 viewPager;

    /**
     * Cast from the view given to bind, so that view must be a ConstraintLayout or bind throws
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Parameter names follow the layout IDs while several fields use other names: ivRank goes to
     * rankEntry, ivTopTabBg to ivTitleBg, startLive to layoutLiveEntry and vSafeModeRemind to
     * safeModeEntry.
     */
    public FragmentHomeAudioListBinding(
            ConstraintLayout rootView,
            MainActivityRoomEntranceView activityRoomEntrance,
            RoundedImageView ivCountry,
            ImageView ivRank,
            AppCompatImageView ivTopTabBg,
            MagicIndicator magicIndicator,
            StartLiveBinding startLive,
            SafeModeRemindView vSafeModeRemind,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.activityRoomEntrance = activityRoomEntrance;
        this.ivCountry = ivCountry;
        this.rankEntry = ivRank;
        this.ivTitleBg = ivTopTabBg;
        this.magicIndicator = magicIndicator;
        this.layoutLiveEntry = startLive;
        this.safeModeEntry = vSafeModeRemind;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeAudioListBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root is attached to nothing
        // and the caller must attach or return getRoot itself.
        return bind(inflater.inflate(R.layout.fragment_home_audio_list, null, false));
    }

    @NonNull
    public static FragmentHomeAudioListBinding bind(View rootView) {


        // id is reassigned before every lookup, so when a lookup returns null the chain falls
        // through with id still holding that view's ID, and the error message below names it.
        int id = R.id.activityRoomEntrance;
        MainActivityRoomEntranceView activityRoomEntrance =
                (MainActivityRoomEntranceView) CollectionUtils.findChildViewById(id, rootView);
        if (null != activityRoomEntrance) {

            id = R.id.iv_country;
            RoundedImageView ivCountry = (RoundedImageView) CollectionUtils.findChildViewById(id, rootView);
            if (null != ivCountry) {

                id = R.id.iv_rank;
                ImageView ivRank = (ImageView) CollectionUtils.findChildViewById(id, rootView);
                if (null != ivRank) {

                    id = R.id.ivTopTabBg;
                    AppCompatImageView ivTopTabBg = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
                    if (null != ivTopTabBg) {

                        id = R.id.magic_indicator;
                        MagicIndicator magicIndicator = (MagicIndicator) CollectionUtils.findChildViewById(id, rootView);
                        if (null != magicIndicator) {

                            id = R.id.start_live;
                            // start_live is looked up as a plain View and then wrapped by
                            // StartLiveBinding.bind. Only the outer view is null-checked here.
                            View startLiveView = CollectionUtils.findChildViewById(id, rootView);
                            if (null != startLiveView) {
                                StartLiveBinding startLive = StartLiveBinding.bind(startLiveView);

                                id = R.id.v_safe_mode_remind;
                                SafeModeRemindView vSafeModeRemind =
                                        (SafeModeRemindView) CollectionUtils.findChildViewById(id, rootView);
                                if (null != vSafeModeRemind) {

                                    id = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) CollectionUtils.findChildViewById(id, rootView);
                                    if (null != viewPager) {

                                        // Reached only when all eight children were found; the
                                        // cast of rootView assumes the layout's top-level view is
                                        // a ConstraintLayout.
                                        return new FragmentHomeAudioListBinding(
                                                (ConstraintLayout) rootView,
                                                activityRoomEntrance,
                                                ivCountry,
                                                ivRank,
                                                ivTopTabBg,
                                                magicIndicator,
                                                startLive,
                                                vSafeModeRemind,
                                                viewPager
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if iv_rank is missing, id still equals R.id.iv_rank, so getResourceName
        // returns its full package:id/iv_rank name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // null is returned only if throwNullPointer returns normally.
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast and stored, which is the view to attach or return from
        // the fragment.
        return rootView;
    }
}
