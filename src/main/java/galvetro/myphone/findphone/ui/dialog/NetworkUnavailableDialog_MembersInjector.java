/*
 * Sets the AppPreferences member of NetworkUnavailableDialog by writing instance.sharePrefLocal
 * directly, so that field must be reachable from this package. Only the static injectLocalStore
 * can do this; the instance method cannot.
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
public final class NetworkUnavailableDialog_MembersInjector implements MembersInjector<NetworkUnavailableDialog> {

  // Fields are set through the static method below.
  @Override
  public void injectMembers(NetworkUnavailableDialog instance) {
    // Always throws, so injection has to go through injectLocalStore.
    throw new UnsupportedOperationException();
  }

  // Static, so callers need no instance of this class. The parameter is named localStore, but the
  // field it writes is sharePrefLocal.
  public static void injectLocalStore(NetworkUnavailableDialog instance,
      AppPreferences localStore) {
    // Stored as given, null included, replacing any earlier value.
    instance.sharePrefLocal = localStore;
  }
}
