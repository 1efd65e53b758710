/*
 * Presenter with an Object view type whose constructor only creates a MomentCommentModel and keeps
 * no reference to it.
 */
package unnamed;

import com.pelridor.xchat_core.BaseMvpPresenter;

public class DefaultMvpPresenter extends BaseMvpPresenter<Object> {
    public DefaultMvpPresenter() {
        new MomentCommentModel();
    }
}
