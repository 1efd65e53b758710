/*
 * Presenter with no behaviour of its own, typed to plain Object views.
 */
package unnamed;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class EmptyMvpPresenter   extends BaseMvpPresenter<Object>  {
}
