package galvetro.myphone.findphone.ui.main.feature.viewmore;

/**
 * The component from generatedComponent() must implement this, or inject() throws
 * ClassCastException.
 */
public interface ViewMoreFragmentInjector {
    void inject(SoundViewMoreFragment soundViewMoreFragment);
}
