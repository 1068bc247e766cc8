/*
 * inject() in Hilt_BaseChangeLanguageActivity casts the activity component to this type and gives
 * it the activity.
 */
package galvetro.myphone.findphone.ui.language;

public interface BaseChangeLanguageActivityInjector {
    void inject(BaseChangeLanguageActivity activity);
}
