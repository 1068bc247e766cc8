/*
 * Dialog base that acts as its own Hilt component manager. generatedComponent creates, on first
 * use, a FragmentComponentManager for this fragment and delegates to it. Subclasses override
 * injectIfNeeded to perform injection.
 */
package core.base.ui.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of CoreDialogFragment. It holds the fragment component that the Hilt_ dialog bases cast
 * this to before injecting; subclasses inject in [injectIfNeeded].
 */
abstract class BaseDialogFragment(
    @LayoutRes layoutRes: Int
) : DialogFragment(layoutRes), GeneratedComponentManager<Any> {

    /**
     * Created once per dialog instance on the first generatedComponent call, not at construction.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Does nothing by default, so a dialog that needs no injection can leave it alone.
     */
    protected open fun injectIfNeeded() {}
}
