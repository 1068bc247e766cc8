/*
 * Brings Dagger Hilt member injection and view-model support to the splash screen on top of
 * BaseSimpleActivity. A listener set up in the no-argument constructor calls inject once the
 * context is available. inject gets the component from a lazily created ActivityComponentManager
 * and passes the activity to SplashScreenActivityInjector. onCreate then fetches a
 * SavedStateHandleHolder from that manager, and onDestroy clears it.
 */
package galvetro.myphone.findphone.ui.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import galvetro.myphone.findphone.ui.base.BaseSimpleActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashScreenActivity extends BaseSimpleActivity implements GeneratedComponentManager<Object> {
    /**
     * Remains null unless the Application implements GeneratedComponentManager, which is why
     * onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHolder;

    /**
     * volatile is needed for the double-checked lazy creation below to publish the manager safely.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Keeps inject from assigning the fields twice.
     */
    private boolean injected = false;

    Hilt_SplashScreenActivity() {
        super();
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Invalid holders receive the default creation extras so saved-state handles can be
            // made.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The null check is repeated under the lock so concurrent first callers share a
                // single manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses may override this.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the members of this activity once, when its context becomes available.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so nested calls return at once.
            injected = true;
            ((SplashScreenActivityInjector)generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is only set up when the application provides components.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
