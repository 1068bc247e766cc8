package galvetro.myphone.findphone.service;

import android.app.Service;

import j7.c_2;
import j7.e_2;

public abstract class Hilt_AudioClassificationService extends Service implements c_2 {
  /**
   * Volatile so the unlocked first read in componentManager() sees a fully built instance.
   */
  private volatile dagger.hilt.android.internal.managers.k_2 componentManager;

  private final Object componentLock = new Object();

  Hilt_AudioClassificationService() {
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.k_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs at most once per service, and only while componentLock is held.
   */
  protected dagger.hilt.android.internal.managers.k_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.k_2(this);
  }

  @Override
  public final Object d() {
    return componentManager().d();
  }

  private boolean injected = false;

  // Injects the service's members only once.
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((AudioClassificationServiceInjector) d()).inject((AudioClassificationService) e_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so subclass code after its own super.onCreate() call
    // sees the fields set.
    injectIfNeeded();
    super.onCreate();
  }
}
