/*
 * Packs several fragment actions into one Function0, and kind picks which one runs when invoke is
 * called. Kind 0 returns a view binding of the fragment's view. Kind 1 opens settings. Kind 2
 * shows a continent list dialog and logs the click. Any other kind opens the live room after a
 * one-second click guard and a camera and microphone permission check. Every branch but kind 0
 * returns Unit.INSTANCE, so a caller that needs the binding must use kind 0 and cast the result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog;
import com.caltevio.mobile.ui.home.fragment.AudioListFragment;
import com.caltevio.mobile.ui.home.fragment.AudioTabFragment;
import com.pelridor.xchat_core.statistic.FirebaseUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioTabAction implements Function0 {
    /**
     * Selects the branch of invoke; only 0, 1 and 2 have their own cases, and every other value
     * takes the live-room path.
     */
    public final int kind;
    public final AudioTabFragment fragment;

    public AudioTabAction(AudioTabFragment audioTabFragment, int kind) {
        this.kind = kind;
        this.fragment = audioTabFragment;
    }


    @Override
    public final Object invoke() {
        Long lastClickTime;
        Unit result;
        int kind = this.kind;
        AudioTabFragment audioTabFragment = this.fragment;
        switch (kind) {
            case 0:
                // requireView throws IllegalStateException when the fragment has no view yet, so
                // kind 0 must run only after the view exists.
                return FragmentHomeAudioListBinding.bind(audioTabFragment.requireView());
            case 1: {
                Context context = audioTabFragment.getContext();
                // Without an attached context the settings screen is skipped, but Unit is still
                // returned.
                if (context != null) {
                    int value = CallConstants.VALUE;
                    SettingsNavigator.openSettings(context, new SettingsAction(2));
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                RoomContinentsListDialog dialog = new RoomContinentsListDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 3);
                dialog.setArguments(bundle);
                if (ActivityUtils.isActivityAlive(audioTabFragment.getActivity())) {
                    dialog.show(audioTabFragment.getChildFragmentManager(), "RoomContinentsListDialog");
                }
                // The click is reported even when the activity is gone and the dialog was not
                // shown.
                FirebaseUtil.INSTANCE.reportMainFunctionClick("home_country_click");
                result = Unit.INSTANCE;
                break;
            }
            default: {
                FixedFragmentPagerAdapter fixedFragmentPagerAdapter = audioTabFragment.pagerAdapter;
                SparseArray fragments;
                Fragment fragmentWithIndex;
                if (fixedFragmentPagerAdapter != null && (fragments = fixedFragmentPagerAdapter.fragments) != null) {
                    // Only the page stored under key 0 is checked. A missing adapter, a missing
                    // page or a page of another type leaves lastClickTime at 0, so the call is not ignored.
                    fragmentWithIndex = (Fragment) fragments.get(0);
                } else {
                    fragmentWithIndex = null;
                }
                AudioListFragment audioListFragment = fragmentWithIndex instanceof AudioListFragment ? (AudioListFragment) fragmentWithIndex : null;
                if (audioListFragment != null) {
                    lastClickTime = audioListFragment.lastClickTime;
                } else {
                    lastClickTime = 0L;
                }
                // Throws NullPointerException if the list page holds a null lastClickTime, before
                // the time check runs.
                lastClickTime.getClass();
                // Debounce: a call within 1000 ms of the page's last click, in either direction,
                // does nothing. Example: lastClickTime 10000 and now 10600 give 600, which is
                // under 1000, so Unit returns at once; at 11000 the difference is 1000 and the
                // room path runs.
                if (Math.abs(lastClickTime.longValue() - System.currentTimeMillis()) < 1000) {
                    result = Unit.INSTANCE;
                } else {
                    Context requireContext = audioTabFragment.requireContext();
                    String[] strArr = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                    if (ViewUtils.hasPermissions(requireContext, strArr)) {
                        audioTabFragment.openLiveRoom();
                    } else {
                        // When a permission is missing, the request carries a ClickDispatcher2
                        // built from this fragment and 15, with R.string.ask_again as the
                        // rationale text.
                        audioTabFragment.requestPermissionsWithRationale(new ClickDispatcher2(audioTabFragment, 15), R.string.ask_again, strArr);
                    }
                    result = Unit.INSTANCE;
                }
                break;
            }
        }
        return result;
    }
}
