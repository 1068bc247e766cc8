/*
 * A Dagger module that provides the fully qualified MainHostViewModel class name as a String
 * binding.
 */
package galvetro.myphone.findphone.ui.main.home;

import dagger.Module;
import dagger.Provides;

@Module
public final class MainHostViewModelNameModule {
    private MainHostViewModelNameModule() {
    }

    /**
     * The method is static, so Dagger needs no module instance to call it.
     */
    @Provides
    public static String provideMainHostViewModelName() {
        return "galvetro.myphone.findphone.ui.main.home.MainHostViewModel";
    }
}
