/*
 * A single-method contract taking a SettingFragment; implementations decide what inject does with
 * it.
 */
package galvetro.myphone.findphone.ui.main.feature.setting;

public interface SettingFragmentInjector {
    void inject(SettingFragment settingFragment);
}
