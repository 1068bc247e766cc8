/*
 * A Dagger module whose @Binds method lets a MainHostViewModel satisfy requests for the ViewModel
 * type.
 */
package galvetro.myphone.findphone.ui.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainHostViewModelModule {
    private MainHostViewModelModule() {
    }

    /**
     * The method has no body because Dagger generates the binding from its signature.
     */
    @Binds
    public abstract ViewModel bindViewModel(MainHostViewModel mainHostViewModel);
}
