/*
 * The base class of GuideActiveFeatureDialog. It gives the fragment a Hilt context wrapper and
 * runs member injection exactly once. Each onAttach overload first ensures the wrapper exists and
 * then calls injectIfNeeded; whichever overload runs first does the work, and the injected flag
 * makes the second call do nothing. getContext returns the wrapper, and onGetLayoutInflater clones
 * the inflater around its own wrapper, so inflated views also see a wrapped context.
 */
package galvetro.myphone.findphone.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import core.base.ui.base.CoreDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GuideActiveFeatureDialog extends CoreDialogFragment {
  /**
   * Read by getContext and compared in onAttach(Activity) against the activity being attached, so
   * that a fragment reattached to a different activity fails the check.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * Stays false until ensureComponentContext first runs. After that, getContext returns the
   * wrapper even while the base context is null.
   */
  private boolean contextFlag;

  Hilt_GuideActiveFeatureDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns null before the first attach unless contextFlag is set; once built, the wrapper is
   * returned even while super.getContext() is null.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built once and never reset, so later attaches reuse this first wrapper.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload's call does nothing and a failed
      // injection is not retried.
      injected = true;
      ((GuideActiveFeatureDialogInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((GuideActiveFeatureDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A wrapper around the inflater's own context, cloned in, so layouts inflated for this dialog
    // resolve against a context bound to this fragment.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext, so the condition holds on first attach or when the
    // earlier wrapper belongs to this same activity.
    final ContextWrapper wrappedContext = componentContext;
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null
        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }
}
