/*
 * inject() in Hilt_IntroAppActivity casts the activity component to this type and passes
 * IntroAppActivity to it.
 */
package galvetro.myphone.findphone.ui.intro;

public interface IntroAppActivityInjector {
    void inject(IntroAppActivity activity);
}
