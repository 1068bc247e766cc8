/*
 * Provides UninstallHostFragment, built on BaseEventFragment, with a Hilt fragment component and
 * member injection that runs once. Each onAttach overload wraps the attached context once through
 * initContext and then calls inject(). inject() obtains the component from a
 * FragmentComponentManager created on first use, casts it to UninstallHostFragmentInjector and
 * passes this fragment in. getContext then returns the wrapper, inflaters are cloned onto a
 * fragment wrapper, and view models come through Hilt's factory. contextWrapper, contextInjected,
 * injected and componentManager are the per-instance state these methods share.
 */
package galvetro.myphone.findphone.ui.main.uninstall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import core.base.ui.base.BaseEventFragment;
import core.base.ui.base.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for UninstallHostFragment: inject() passes this to UninstallHostFragmentInjector, which
 * accepts only that class.
 */
public abstract class Hilt_UninstallHostFragment<E extends event.BaseEvent, VM extends BaseViewModel<E>> extends BaseEventFragment<E, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null before the first attach; onAttach(Activity) compares its activity with each new host.
     */
    private ContextWrapper contextWrapper;

    /**
     * False until initContext runs, so before the first attach getContext returns null.
     */
    private boolean contextInjected;

    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Also keeps the injector from running again if injection threw during an earlier attach.
     */
    private boolean injected = false;

    /**
     * The layout id goes unchanged to BaseEventFragment.
     */
    Hilt_UninstallHostFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without an attached context there is nothing to wrap, unless the getContext fix is disabled.
        if (super.getContext() == null && !contextInjected) {
            // Null here tells callers the fragment is detached, matching the platform behaviour.
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that view models can be built by Hilt, with the
        // default factory as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // androidx's super.onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so wrapping and injection usually happen there first.
        super.onAttach(context);
        initContext();
        // Context wrapper first, then members; the injected flag means a second attach injects
        // nothing new.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper, so views inflated here resolve against this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // The wrapper must still belong to the same activity; a fragment retained across
        // activities fails this check.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Example: a first attach to A passes with a null wrapper and builds one for A;
        // re-attaching to A passes and these calls do nothing.
        initContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Only one manager is ever created, even if threads race on the first call.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called once, under lock; an override decides which manager all later generatedComponent
     * calls use.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        // super.getContext() keeps this from re-entering through the overridden getContext, which
        // calls initContext.
        if (contextWrapper == null) {
            // Created on first use and then reused for the fragment's whole life.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded here so getContext can decide whether to return the wrapper after detach.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // The cast to UninstallHostFragmentInjector throws ClassCastException if the component
        // does not implement it.
        if (!injected) {
            // Set before the call so re-entry or a second attach cannot inject again.
            injected = true;
            ((UninstallHostFragmentInjector)generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
