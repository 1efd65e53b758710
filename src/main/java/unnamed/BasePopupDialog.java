package unnamed;

import android.content.Context;

/**
 * The dialog base that most of the app's popup dialogs extend. It is AbstractPopupDialog (views in
 * initView, then collect, guarded show and dismiss); here a dialog may leave initView out.
 */
public abstract class BasePopupDialog extends AbstractPopupDialog {

    public BasePopupDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
    }
}
