/*
 * Hilt base class for BinderPhoneActivity that supplies its dependency component and view model
 * factory. The constructor registers an injector that runs once a context is available. The
 * component manager is built lazily on first use and shared by getValue and onCreate. onCreate
 * fetches the saved-state handle holder only when the application also provides components, and
 * onDestroy clears that holder.
 */
package com.caltevio.mobile.ui.me.wallet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.base.activity.BaseMvpActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import unnamed.ContextAvailableInjector;
import unnamed.HiltViewModelFactories;
import unnamed.MvpPresenter;
import unnamed.IMvpBaseView;
import unnamed.ValueProvider;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_BinderPhoneActivity<V extends IMvpBaseView, P extends MvpPresenter>
    extends BaseMvpActivity<V, P> implements ValueProvider {
  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  public volatile ActivityComponentManager activityComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BinderPhoneActivity() {
    // The cast means any subclass other than BinderPhoneActivity fails with ClassCastException as
    // soon as it is constructed.
    addOnContextAvailableListener(new ContextAvailableInjector((BinderPhoneActivity) this, 0));
  }

  @Override
  public final Object getValue() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager for this activity, creating it once on first use.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // locked check stops two racing threads from each creating one.
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return activityComponent;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default factory, which it falls back on for view models it does not
    // create.
    return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder stateHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof ValueProvider) {
      // Reached only when the application is a ValueProvider; otherwise stateHolder stays null and
      // onDestroy skips the clear.
      stateHolder = componentManager().getSavedStateHandleHolder();
      if (stateHolder.isInvalid()) {
        // An invalid holder gets the default creation extras so saved-state handles can be created
        // for this activity's view models.
        stateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder stateHolder = this.stateHolder;
    if (stateHolder != null) {
      stateHolder.clear();
    }
  }

  @Override
  public void showLoading(View view) {}
}
