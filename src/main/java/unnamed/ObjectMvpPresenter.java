/*
 * Presenter bound to an untyped view; construction also creates an ExchangeModel.
 */
package unnamed;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class ObjectMvpPresenter extends BaseMvpPresenter<Object> {

    public ObjectMvpPresenter(){
        new ExchangeModel();
    }

}
