/*
 * Sets RateDialog's AppPreferences member by writing instance.sharePrefLocal directly, so that
 * field must be reachable from this package. Only the static injectLocalStore does this; the
 * instance method does not.
 */
package galvetro.myphone.findphone.ui.dialog;

import dagger.MembersInjector;

import common.app.local.AppPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {

  // Fields are set through the static method below.
  @Override
  public void injectMembers(RateDialog instance) {
    // Always throws, so injection has to go through injectLocalStore.
    throw new UnsupportedOperationException();
  }

  // Static, so no instance of this class is needed. The argument localStore lands in the field
  // sharePrefLocal.
  public static void injectLocalStore(RateDialog instance, AppPreferences localStore) {
    // Stored as given, null included, replacing any earlier value.
    instance.sharePrefLocal = localStore;
  }
}
