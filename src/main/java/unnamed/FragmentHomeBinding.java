/*
 * Data-binding class for the home layout that tracks whether a rebind is pending through a single
 * dirty-flag word guarded by the instance lock. invalidateAll marks it dirty and requests a
 * rebind, and hasPendingBindings reports any nonzero flag. executeBindings clears the flag without
 * binding anything, so the cycle only toggles it. The static table maps the layout's view IDs to
 * their binding indexes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.view.SafeModeRemindView;
import com.caltevio.mobile.ui.widget.SafeRtlViewPager;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class FragmentHomeBinding extends FragmentHomeLivePagerBinding {

    public long mDirtyFlags;

    @androidx.annotation.NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The indexes in this table run from 2 to 10; 0 and 1 are not used here.
        sViewsWithIds.put(R.id.start_live, 2);
        sViewsWithIds.put(R.id.ivTopTabBg, 3);
        sViewsWithIds.put(R.id.mi_home_indicator, 4);
        sViewsWithIds.put(R.id.iv_rank, 5);
        sViewsWithIds.put(R.id.iv_country, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.v_safe_mode_remind, 9);
        sViewsWithIds.put(R.id.vp_home_content, 10);
    }

    public FragmentHomeBinding(View root, FrameLayout frameLayout, AppCompatImageView ivCountry, AppCompatImageView ivRank,
            AppCompatImageView ivSearch, AppCompatImageView ivTopTabBg, MagicIndicator miHomeIndicator, HomeSpaceBinding spaceBinding,
            SafeModeRemindView vSafeModeRemind, SafeRtlViewPager vpHomeContent) {
        super(root, frameLayout, ivCountry, ivRank, ivSearch, ivTopTabBg, miHomeIndicator, spaceBinding, vSafeModeRemind, vpHomeContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind runs outside the synchronized block, after the flag has already been set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports success for any variableId even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
