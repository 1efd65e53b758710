/*
 * Array adapter for an alert dialog's multi-choice list. ArrayAdapter builds each row into the
 * text1 view of the given layout, and the row's checked state in the list view is then set from
 * the params' checkedItems array.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;

public final class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public final AlertController.RecycleListView listView;
    public final AlertDialogParams params;

    public CheckedItemAdapter(AlertDialogParams alertDialogParams, ContextThemeWrapper contextThemeWrapper, int i, CharSequence[] charSequenceArr, AlertController.RecycleListView recycleListView) {
        super(contextThemeWrapper, i, android.R.id.text1, charSequenceArr);
        this.params = alertDialogParams;
        this.listView = recycleListView;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        boolean[] zArr = this.params.checkedItems;
        // Only ever marks items as checked, never clears them. A null array leaves the list's
        // choices alone, and when the array is set it needs an entry for each position.
        if (zArr != null && zArr[i]) {
            this.listView.setItemChecked(i, true);
        }
        return view2;
    }
}
