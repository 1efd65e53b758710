package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The back button of a title bar: a dialog closes, a fragment hands the press to its screen's
 * back handling, a screen finishes.
 */
public final class BackButtonListener implements View.OnClickListener {

    public final Object target;

    public BackButtonListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof DialogFragment) {
            ((DialogFragment) target).dismissAllowingStateLoss();
        } else if (target instanceof Fragment) {
            FragmentActivity activity = ((Fragment) target).getActivity();
            if (activity != null) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        } else if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }
}
