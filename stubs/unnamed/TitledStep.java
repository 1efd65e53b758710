/*
 * Stand-in for Account Kit's title fragment (Account Kit, a sign-in service, is not served nor
 * rebuilt): a fragment whose view is one text view, set up by setupView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TitledStep extends Fragment {
    public TextView textView;

    public TitledStep(int i) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return new TextView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setupView(view, bundle);
    }

    public void setupView(View view, Bundle bundle) {
        textView = (TextView) view;
    }
}
