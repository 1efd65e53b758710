/*
 * Keeps the ViewPager2's current page fragment at RESUMED with its menu visible, and holds every
 * other added fragment at STARTED with its menu hidden, all in one fragment transaction.
 * primaryItemId remembers the last page handled, so repeat calls do nothing unless forced.
 * viewPager must be set before updateFragmentMaxLifecycle runs, because it is read without a null
 * check.
 */
package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentMaxLifecycleEnforcer {
    public final BaseFragmentAdapter adapter;
    public DataObserver dataObserver;
    public LifecycleObserverImpl lifecycleObserver;
    public DialogFragmentObserver taskScheduler;
    public ViewPager2 viewPager;
    /**
     * Stays -1 until a page has been handled.
     */
    public long primaryItemId;

    public FragmentMaxLifecycleEnforcer(BaseFragmentAdapter adapter) {
        this.adapter = adapter;
        this.primaryItemId = -1L;
    }

    /**
     * Requires the RecyclerView to sit directly inside a ViewPager2. Any other parent is handed to
     * ErrorThrower.throwIllegalState along with the message.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        ErrorThrower.throwIllegalState(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    public final void updateFragmentMaxLifecycle(boolean force) {
        BaseFragmentAdapter baseFragmentAdapter = this.adapter;
        FragmentSparseArray fragmentSparseArray = baseFragmentAdapter.fragments;
        androidx.fragment.app.v fragmentManager = baseFragmentAdapter.fragmentManager;

        // Skips the work while the pager is scrolling (scroll state 0 is idle), when there are no
        // fragments or items, or when the fragment manager's N() returns true.
        if (fragmentManager.N() || this.viewPager.getScrollState() != 0 || fragmentSparseArray.size() == 0 || baseFragmentAdapter.getItemCount() == 0) {
            return;
        }
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem >= baseFragmentAdapter.getItemCount()) {
            return;
        }
        long currentPrimaryItemId = baseFragmentAdapter.getItemId(currentItem);
        // Example: the current item 2 has id 42 and primaryItemId is already 42, so without force
        // nothing changes.
        if (currentPrimaryItemId == this.primaryItemId && !force) {
            return;
        }
        Fragment currentPrimaryItemFragment = (Fragment) fragmentSparseArray.get(currentPrimaryItemId);
        if (currentPrimaryItemFragment == null || !currentPrimaryItemFragment.isAdded()) {
            return;
        }
        // Stored before the loop because the loop compares each key against it.
        this.primaryItemId = currentPrimaryItemId;
        androidx.fragment.app.a currentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment toResumeFragment = null;
        for (int ix = 0; ix < fragmentSparseArray.size(); ix++) {
            long itemId = fragmentSparseArray.keyAt(ix);
            Fragment fragment2 = (Fragment) fragmentSparseArray.valueAt(ix);
            if (fragment2.isAdded()) {
                if (itemId != this.primaryItemId) {
                    currentTransaction.n(fragment2, Lifecycle.State.STARTED);
                } else {
                    toResumeFragment = fragment2;
                }
                fragment2.setMenuVisibility(itemId == this.primaryItemId);
            }
        }
        // The primary fragment is added to the transaction only after all the others have been
        // given STARTED.
        if (toResumeFragment != null) {
            currentTransaction.n(toResumeFragment, Lifecycle.State.RESUMED);
        }
        if (currentTransaction.a.isEmpty()) {
            return;
        }
        currentTransaction.i();
    }

}
