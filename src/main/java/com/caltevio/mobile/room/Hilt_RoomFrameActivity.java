/*
 * Activity base class that ties a room activity to a Hilt activity component. The component
 * manager is built on first request and is then shared by getValue and by the
 * SavedStateHandleHolder work in onCreate. The default ViewModel factory is routed through
 * HiltViewModelFactories. The constructor registers a ContextAvailableInjector listener, which
 * ComponentActivity calls once a context is available, before onCreate's own work. Creation extras
 * live in the holder from onCreate until onDestroy clears them.
 */
package com.caltevio.mobile.room;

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

public abstract class Hilt_RoomFrameActivity<V extends IMvpBaseView, P extends MvpPresenter> extends BaseMvpActivity<V, P> implements ValueProvider {
  /**
   * Written once under componentLock and then only read; volatile makes a manager built on one
   * thread fully visible to others.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Stays null until onCreate, and stays null for good when the application is not a
   * ValueProvider, which is why onDestroy checks it.
   */
  public SavedStateHandleHolder creationExtrasHolder;

  public Hilt_RoomFrameActivity() {
    super();
    addOnContextAvailableListener(new ContextAvailableInjector((RoomFrameActivity) this, 13));
  }

  @Override
  public final Object getValue() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check skips the lock after the first call, and the
    // second check inside it stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is handed over with the activity, so the returned factory
    // is built on top of it.
    return HiltViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof ValueProvider) {
      creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
      // Creation extras are stored only while the holder has none, and onDestroy clears them
      // so the holder does not keep them past the activity's life.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }

  @Override
  public void showLoading(View target) {
  }

}
