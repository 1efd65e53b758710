/*
 * Function1 with two behaviours chosen by the constructor. Kind 0 reacts to a new-anchor task
 * progress bean for MainPresenter. Kind 1 passes the stored boolean to another function and
 * ignores its own argument. In kind 0 a null bean hides the floating task view and reports false
 * to the visibility callback. A non-null bean goes to the presenter's view as a progress dialog
 * when the flag is true, or as a float update when it is false.
 */
package unnamed;

import com.caltevio.mobile.presenter.home.MainPresenter;
import com.caltevio.mobile.ui.widget.NewAnchorTaskFloatView;
import com.pelridor.xchat_core.home.view.IMainView;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean;

import java.lang.ref.Reference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressCallback implements Function1 {
  public final int kind;
  public final boolean booleanField;
  public final Object target;

  /**
   * Kind 0: the flag chooses a dialog (true) or a float update (false).
   */
  public ProgressCallback(boolean z, MainPresenter mainHomePresenter) {
    this.kind = 0;
    this.booleanField = z;
    this.target = mainHomePresenter;
  }

  /**
   * Kind 1: the target may be null, in which case invoke does nothing.
   */
  public ProgressCallback(Function1 function1, boolean z) {
    this.kind = 1;
    this.target = function1;
    this.booleanField = z;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0: {
        MainPresenter presenter = (MainPresenter) this.target;
        NewAnchorTaskProgressBean bean = (NewAnchorTaskProgressBean) obj;
        if (bean == null) {
          // The view is held weakly; both the reference and its referent may be gone, and each is
          // checked.
          Reference floatViewRef = NewAnchorTaskFloatManager.floatViewRef;
          if (floatViewRef != null) {
            NewAnchorTaskFloatView view = (NewAnchorTaskFloatView) floatViewRef.get();
            if (view != null) {
              view.stop();
              // 8 is View.GONE, so the view also stops taking up layout space.
              view.setVisibility(8);
            }
          }
          FloatVisibilityCallback callback = NewAnchorTaskFloatManager.visibilityCallback;
          if (callback != null) {
            callback.invoke(Boolean.FALSE);
          }
        } else if (this.booleanField) {
          IMainView mvpView = (IMainView) presenter.getMvpView();
          // With no attached view the bean is dropped without effect.
          if (mvpView != null) {
            mvpView.showNewAnchorTaskProgressDialog(bean);
          }
        } else {
          IMainView mvpView = (IMainView) presenter.getMvpView();
          if (mvpView != null) {
            mvpView.updateNewAnchorTaskFloat(bean);
          }
        }
        return Unit.INSTANCE;
      }
      default: {
        Function1 function = (Function1) this.target;
        if (function != null) {
          // Autoboxed to Boolean; the argument given to invoke is not used here.
          function.invoke(this.booleanField);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
