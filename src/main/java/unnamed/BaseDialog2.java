package unnamed;

import android.content.Context;

/**
 * The dialog base that most of the app's popup dialogs extend. It is BaseDialog3 (views in
 * initView, then collect, guarded show and dismiss); here a dialog may leave initView out.
 */
public abstract class BaseDialog2 extends BaseDialog3 {

    public BaseDialog2(Context context) {
        super(context);
    }

    @Override
    public void initView() {
    }
}
