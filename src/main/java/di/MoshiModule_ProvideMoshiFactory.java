/*
 * Static factory method that calls provideMoshi on the given module and checks that the result is
 * not null.
 */
package di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

/**
 * Calls MoshiModule.provideMoshi for the component; the component keeps the single instance.
 */
public final class MoshiModule_ProvideMoshiFactory {
  private MoshiModule_ProvideMoshiFactory() {
  }

  public static Moshi provideMoshi(MoshiModule instance) {
    // Throws NullPointerException when provideMoshi returns null, so a null never reaches
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
