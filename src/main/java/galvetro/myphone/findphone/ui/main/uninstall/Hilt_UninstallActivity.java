/*
 * Adds Dagger Hilt member injection and Hilt view-model support to the uninstall screen's
 * BaseActivity. The constructor registers a context-available listener whose callback runs inject
 * once. inject takes the component from a lazily built ActivityComponentManager and hands the
 * activity to UninstallActivityInjector. onCreate takes a SavedStateHandleHolder from the same
 * manager, and onDestroy clears it.
 */
package galvetro.myphone.findphone.ui.main.uninstall;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import core.base.ui.base.BaseActivity;
import core.base.ui.base.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_UninstallActivity<E extends event.BaseEvent, VM extends BaseViewModel<E>> extends BaseActivity<E, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set only in onCreate, and only when the Application implements GeneratedComponentManager;
     * otherwise it stays null.
     */
    private SavedStateHandleHolder savedStateHolder;

    /**
     * volatile so the double-checked creation in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Guards against a repeat context-available callback assigning the fields a second time.
     */
    private boolean injected = false;

    Hilt_UninstallActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerInjector();
    }

    private void registerInjector() {
        // The listener is added in the constructor, so it is in place before the activity's
        // context is attached and the callback can fire.
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                }
        );
    }

    private void initSavedStateHolder() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder gets the default view-model creation extras, so saved-state
            // handles can still be built from it.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (lock) {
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
            // The flag is set before the injector call, so a re-entrant inject returns at once.
            injected = true;
            ((UninstallActivityInjector)generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory as the delegate.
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
