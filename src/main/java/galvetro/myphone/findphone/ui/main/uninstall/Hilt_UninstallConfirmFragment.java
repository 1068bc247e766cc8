/*
 * Gives UninstallConfirmFragment, built on BaseFragment, a Hilt fragment component and one-time
 * member injection. On attach, initContext wraps the attached context once in a ContextWrapper.
 * Then inject() takes the component from a lazily created FragmentComponentManager, casts it to
 * UninstallConfirmFragmentInjector and injects this fragment. getContext serves the wrapper in
 * place of the plain context, onGetLayoutInflater clones the inflater onto a fragment wrapper, and
 * the default view-model factory is wrapped for Hilt. The onAttach(Activity) check stops a second
 * attach to a different activity from reusing the first wrapper.
 */
package galvetro.myphone.findphone.ui.main.uninstall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import core.base.ui.base.BaseFragment;
import core.base.ui.base.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * inject() passes this to UninstallConfirmFragmentInjector, which takes an UninstallConfirmFragment, so
 * only that class may extend this base.
 */
public abstract class Hilt_UninstallConfirmFragment<E extends event.BaseEvent, HVM extends BaseViewModel<E>> extends BaseFragment<E, HVM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null until initContext first runs with a context; getContext returns it from then on.
     */
    private ContextWrapper contextWrapper;

    /**
     * Starts false, so before the first attach getContext returns null.
     */
    private boolean contextInjected;

    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Set before the injector runs, so an injection that throws is not retried on a later attach.
     */
    private boolean injected = false;

    /**
     * The layout id goes unchanged to BaseFragment.
     */
    Hilt_UninstallConfirmFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        // Reads super.getContext() because the overridden getContext calls initContext, so going
        // through it here would loop while contextWrapper is null.
        if (contextWrapper == null) {
            // Built once; later calls keep this wrapper even if the attached context changes.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the getContext fix is disabled, getContext keeps returning the wrapper after
            // detach instead of null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The cast throws ClassCastException unless the component implements
            // UninstallConfirmFragmentInjector.
            injected = true;
            ((UninstallConfirmFragmentInjector)generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    final public Object generatedComponent() {
        // The first call, normally from inject() during attach, creates the manager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without an attached context there is nothing to wrap, unless the getContext fix is disabled.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, super.onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so these two calls usually find their work already done.
        super.onAttach(context);
        initContext();
        // The wrapper is prepared before injecting; inject runs once per instance, so a second
        // attach does not inject again.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking keeps the manager single even under concurrent first calls.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext, so null means first attach and anything else is the wrapper
        // from an earlier attach.
        ContextWrapper wrappedContext = contextWrapper;
        // Example: attached to A and then re-attached to A, the check passes; re-attached to B,
        // findActivity gives A, so checkState throws this message.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
