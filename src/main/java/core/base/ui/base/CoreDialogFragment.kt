package core.base.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import ads.config.AdConfigProvider
import claptofind.claptofindmyphone.phonefinderpro.R
import dialogs.DialogUtils
import javax.inject.Inject
import utils.isNetworkConnected

/**
 * A base DialogFragment that integrates with remote feature flags and
 * standardized dialog configuration through DialogUtils.
 *
 * Subclasses must implement [setupContent] to provide their dialog's
 * content-specific logic.  This class handles common dialog setup and
 * feature flag evaluation.
 *
 * Usage:
 * ```kotlin
 * class MyDialogFragment : CoreDialogFragment(R.layout.dialog_custom) {
 *     override fun setupContent() {
 *         // Initialize UI elements here
 *     }
 * }
 * ```
 */
abstract class CoreDialogFragment(
    @LayoutRes private val layoutRes: Int
) : BaseDialogFragment(layoutRes) {

    /** The remote configuration repository, injected. */
    @Inject
    lateinit var remoteConfigRepo: AdConfigProvider

    /** Whether the remote configuration asks dialogs to hide the navigation bar. */
    private val hideNavigationBar: Boolean by lazy {
        // Read once on first access, so later flag changes do not affect this instance.
        // remoteConfigRepo must be injected before onViewCreated.
        remoteConfigRepo.getAppConfig().isHideNavigationBar
    }

    /**
     * Override the dialog theme with a custom theme resource.
     * Subclasses can override this if they need a different theme.
     */
    @StyleRes
    override fun getTheme(): Int = R.style.DialogTheme

    /**
     * Re-evaluated on each read. requireContext throws when the fragment is not attached.
     */
    val isOnline: Boolean
        get() = isNetworkConnected(requireContext())

    /**
     * Called after the fragment's view has been created.  Handles standard
     * dialog setup and delegates content initialization to [setupContent].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hideNavigationBar) {
            // requireDialog throws if this fragment has no dialog. It is reached only when the
            // flag is on.
            DialogUtils.setup(requireDialog())
        }
        // Runs whether or not the flag is on, and after any DialogUtils setup.
        setupContent()
    }

    /**
     * Subclasses implement this method to initialize their UI elements, bind
     * data, set up listeners, and perform any other layout-specific logic.
     */
    abstract fun setupContent()
}
