/*
 * Hilt_SettingLanguageActivity casts the activity component to this type and passes
 * SettingLanguageActivity to it.
 */
package galvetro.myphone.findphone.ui.language;

public interface SettingLanguageActivityInjector {
    void inject(SettingLanguageActivity activity);
}
