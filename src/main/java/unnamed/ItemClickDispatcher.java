/*
 * One item click listener serves three hosts, chosen by the type given at construction: 0 a
 * SpinnerDropdownPopup, 1 an EmailLoginInput, and any other value a SearchView. The stored adapter
 * object is cast to the type that matches, so a wrong pairing throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object adapter;

    public ItemClickDispatcher(Object adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object adapter = this.adapter;
        switch (type) {
            case 0: {
                SpinnerDropdownPopup popupWindow = (SpinnerDropdownPopup)adapter;
                AdapterView adapterView = popupWindow.spinner;
                adapterView.setSelection(position);
                // The click is forwarded to the spinner only when it has an item click listener,
                // and the item id comes from the popup's list adapter.
                if (adapterView.getOnItemClickListener() != null) {
                    adapterView.performItemClick(view, position, popupWindow.listAdapter.getItemId(position));
                }
                popupWindow.dismiss();
                break;
            }
            case 1: {
                EmailLoginInput emailLoginInput = (EmailLoginInput)adapter;
                // This stores the email field's current text under selectedEmail, not the clicked
                // item's value.
                String selectedEmail = emailLoginInput.emailInput.getText().toString();
                emailLoginInput.extras.putString("selectedEmail", selectedEmail);
                break;
            }
            default: {
                ((SearchView)adapter).f(position);
                break;
            }
        }
    }
}
