/*
 * Generic MVP presenter base whose constructor creates an ExchangeModel instance.
 */
package unnamed;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class PresenterBase<T> extends BaseMvpPresenter<T> {

    public PresenterBase() {
        new ExchangeModel();
    }

}
