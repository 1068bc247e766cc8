/*
 * Supplies UninstallReasonFragment, which builds on BaseFragment, with a Hilt fragment component
 * and single member injection. Attaching calls initContext, which wraps the first attached context
 * in a ContextWrapper. It then calls inject(), which gets the component from a
 * FragmentComponentManager made on first use, casts it to UninstallReasonFragmentInjector and
 * injects this fragment. From then on getContext answers with the wrapper, onGetLayoutInflater
 * clones inflaters onto a fragment wrapper, and the default view-model factory is routed through
 * Hilt. onAttach(Activity) rejects an attach to any activity other than the one the wrapper
 * already belongs to.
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
 * Base for UninstallReasonFragment: inject() passes this to UninstallReasonFragmentInjector, which accepts
 * only that class.
 */
public abstract class Hilt_UninstallReasonFragment<E extends event.BaseEvent, HVM extends BaseViewModel<E>> extends BaseFragment<E, HVM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null before the first attach, which onAttach(Activity) reads as meaning a first attach.
     */
    private ContextWrapper contextWrapper;

    /**
     * Default false, so a never-attached fragment's getContext returns null.
     */
    private boolean contextInjected;

    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Never reset on detach, so a fragment that is re-attached later keeps its first injection.
     */
    private boolean injected = false;

    /**
     * The layout id goes unchanged to BaseFragment.
     */
    Hilt_UninstallReasonFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        // super.getContext() is used because getContext() here would call initContext again and
        // recurse while contextWrapper is still null.
        if (contextWrapper == null) {
            // Made once from the attached context; later attaches reuse it rather than rebuilding
            // it.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when the getContext fix is disabled; getContext then returns the wrapper even
            // while detached.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs once per instance, inside the lock in getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The component cast throws ClassCastException unless the component implements
        // UninstallReasonFragmentInjector.
        if (!injected) {
            // Marking first makes injection happen at most once, however many attach callbacks
            // arrive.
            injected = true;
            ((UninstallReasonFragmentInjector)generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    final public Object generatedComponent() {
        // The first call creates the manager, normally through inject() during attach.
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
        // View models can then be built by Hilt, with the default factory as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // androidx's super.onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so these two calls usually find the work already done.
        super.onAttach(context);
        initContext();
        // The wrapper is prepared before injection.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped for this fragment rather than the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Double-checked under the lock so only one manager is created.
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
        // Captured before initContext: null on first attach, otherwise the earlier wrapper, which
        // must point to this same activity.
        ContextWrapper wrappedContext = contextWrapper;
        // Example: attached to A and then to A again, the check passes; then attached to B,
        // findActivity returns A and checkState throws with this message.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
