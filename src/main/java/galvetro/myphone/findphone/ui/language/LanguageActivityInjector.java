/*
 * Hilt_LanguageActivity casts the activity component to this type and passes LanguageActivity to
 * it.
 */
package galvetro.myphone.findphone.ui.language;

public interface LanguageActivityInjector {
    void inject(LanguageActivity activity);
}
