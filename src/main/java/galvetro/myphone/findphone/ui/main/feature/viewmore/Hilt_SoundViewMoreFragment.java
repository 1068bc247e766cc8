/*
 * Gives SoundViewMoreFragment a Hilt fragment component and injects it. On attach it builds a
 * context wrapper from the host once. Then inject() gets the component from a lazily created
 * FragmentComponentManager, casts it to SoundViewMoreFragmentInjector and injects the fragment.
 * getContext() and onGetLayoutInflater hand out wrapped contexts, so code using them reaches the
 * same component, and view models come through a Hilt factory. A second attach to a different
 * activity fails before more injection happens.
 */
package galvetro.myphone.findphone.ui.main.feature.viewmore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import core.base.ui.base.BaseFragment;
import core.base.ui.base.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import event.BaseEvent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SoundViewMoreFragment that gives it a Hilt fragment component. Members are injected
 * once, on the first attach.
 */
public abstract class Hilt_SoundViewMoreFragment<E extends BaseEvent, HVM extends BaseViewModel<E>> extends BaseFragment<E, HVM> implements GeneratedComponentManager<Object> {
    /**
     * Null until initializeComponentContext first runs with a context, then retained; nothing here
     * resets it on detach.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Created lazily rather than in the constructor; a subclass can swap in another manager by
     * overriding createComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Keeps the result of isFragmentGetContextFixDisabled, and is false until the wrapper has been
     * built.
     */
    private boolean fragmentGetContextFix;
    /**
     * Set before injection runs, so neither a repeated attach nor a failed one injects a second
     * time.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; the layout id goes directly
     * to BaseFragment.
     */
    Hilt_SoundViewMoreFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Runs at most once, so the wrapper stays bound to the first context across later attaches.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only alongside creating the wrapper, so this flag can be true only once
            // componentContext is set.
            this.fragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Relies on this object being a SoundViewMoreFragment, because the cast is unchecked.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SoundViewMoreFragmentInjector) generatedComponent()).inject((SoundViewMoreFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Final, so inject() and every other caller get the component from the one manager that
     * getComponentManager keeps.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the flag true, the wrapper is still returned after detach, when super.getContext()
        // is null.
        if (super.getContext() != null || this.fragmentGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        // Before the first attach, or after detach while the flag is false, callers receive null
        // as from a plain fragment.
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models come from Hilt, with the default as the
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads call inject(), and the injected flag keeps it to one run.
        super.onAttach(context);
        // initializeComponentContext has no effect once the wrapper exists, so the second overload
        // to run only re-checks the injected flag.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context wrapping this fragment, so they can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The field is volatile, so the unlocked read sees a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so on a first attach it is null and the activity
        // check below does not apply.
        ContextWrapper contextWrapper = this.componentContext;
        boolean attachedToSameActivity = true;
        // A fragment re-attached to a different activity would keep the old wrapper, and this
        // check rejects that.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            // Example: the wrapper was made on activity A and the fragment attaches to B;
            // findActivity returns A, A != B, and the flag turns false.
            attachedToSameActivity = false;
        }
        // Checked before initializeComponentContext and inject(), so a mismatched attach stops
        // without changing the wrapper or injecting.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
