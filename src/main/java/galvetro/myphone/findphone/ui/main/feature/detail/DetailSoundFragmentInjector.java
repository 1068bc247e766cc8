/*
 * A single-method contract taking a DetailSoundFragment; implementations decide what inject does
 * with it.
 */
package galvetro.myphone.findphone.ui.main.feature.detail;

public interface DetailSoundFragmentInjector {
    void inject(DetailSoundFragment detailSoundFragment);
}
