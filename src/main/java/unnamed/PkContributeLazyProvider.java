/*
 * Deferred factory that, when invoked, builds either a default list from a PkContributeView or a
 * new contribution adapter that sends item clicks to that view, depending on the action code.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.adapter.pk.PkDetailPageContributeAdapter;
import com.caltevio.mobile.room.avroom.widget.pk.PkContributeView;

import kotlin.jvm.functions.Function0;

public final class PkContributeLazyProvider implements Function0 {
    public final PkContributeView view;
    public final int action;

    /**
     * i selects what invoke builds: 0 gives the default list, and any other value gives the
     * adapter.
     */
    public PkContributeLazyProvider(PkContributeView pkContributeView, int i) {
        this.action = i;
        this.view = pkContributeView;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        PkContributeView view = this.view;
        switch (action) {
            case 0:
                return PkContributeView.createDefaultList(view);
            default:
                // The adapter's flag is true only when the view's orientation is 0; for example,
                // orientation 1 gives false.
                PkDetailPageContributeAdapter adapter = new PkDetailPageContributeAdapter(view.orientation == 0);
                adapter.setOnItemClickListener(view);
                return adapter;
        }
    }
}
