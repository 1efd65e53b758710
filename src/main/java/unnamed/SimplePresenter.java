/*
 * MVP presenter with Object as its view type and no behaviour of its own.
 */
package unnamed;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class SimplePresenter extends BaseMvpPresenter<Object> {
}
