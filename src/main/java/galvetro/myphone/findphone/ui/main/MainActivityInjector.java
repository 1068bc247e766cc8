/*
 * Declares the one method a component offers for filling in a MainActivity's members.
 */
package galvetro.myphone.findphone.ui.main;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
