/*
 * Declares the one call by which HomeFragment's component injects its members.
 */
package galvetro.myphone.findphone.ui.main.home;

/**
 * The component from generatedComponent() must implement this, or inject() throws
 * ClassCastException.
 */
public interface HomeFragmentInjector {
    void inject(HomeFragment homeFragment);
}
