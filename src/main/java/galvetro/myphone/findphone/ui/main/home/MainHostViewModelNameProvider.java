/*
 * A Provider that returns the class-name String from MainHostViewModelNameModule and rejects a
 * null result.
 */
package galvetro.myphone.findphone.ui.main.home;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class MainHostViewModelNameProvider implements Provider<String> {
    public static String resolveClassName() {
        // If the provides method returns null, checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(MainHostViewModelNameModule.provideMainHostViewModelName());
    }

    @Override
    public String get() {
        return resolveClassName();
    }
}
