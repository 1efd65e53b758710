package unnamed;

import com.pelridor.xchat_core.BaseMvpPresenter;

/**
 * Adds nothing to BaseMvpPresenter and fixes its view type to IMvpBaseView.
 */
public class BaseRoomPresenter extends BaseMvpPresenter<IMvpBaseView> {
}
