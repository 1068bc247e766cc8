/*
 * Base Android Service that creates its Hilt component manager on first use and injects the
 * subclass through that manager's component. onCreate calls injectIfNeeded ahead of
 * super.onCreate. That call casts generatedComponent() to AudioClassificationServiceNewInjector
 * and hands it this instance, so the fields are populated before the rest of a subclass's onCreate
 * executes.
 */
package galvetro.myphone.findphone.service;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AudioClassificationServiceNew extends Service implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a read outside the lock never sees a partly constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  Hilt_AudioClassificationServiceNew() {
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  // Injects the service's members only once.
  protected void injectIfNeeded() {
    if (!injected) {
      // Setting the flag first means later calls do nothing.
      injected = true;
      ((AudioClassificationServiceNewInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
