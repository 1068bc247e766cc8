/*
 * Declares the one call through which SoundViewMoreFragment's component injects that fragment's
 * members.
 */
package galvetro.myphone.findphone.ui.main.feature.viewmore;

/**
 * The component from generatedComponent() must implement this, or inject() throws
 * ClassCastException.
 */
public interface SoundViewMoreFragmentInjector {
    void inject(SoundViewMoreFragment soundViewMoreFragment);
}
