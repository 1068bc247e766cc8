/*
 * Base Android Service that lazily builds a Hilt component manager and uses its component to
 * inject the subclass's members. onCreate runs injectIfNeeded before super.onCreate. That call
 * casts generatedComponent() to AudioClassificationServiceInjector and passes in this instance, so
 * the fields are set before the rest of a subclass's onCreate runs.
 */
package galvetro.myphone.findphone.service;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AudioClassificationService extends Service implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread reading it outside the lock sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  Hilt_AudioClassificationService() {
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
      // The flag is set first, so repeat calls skip injection.
      injected = true;
      ((AudioClassificationServiceInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
