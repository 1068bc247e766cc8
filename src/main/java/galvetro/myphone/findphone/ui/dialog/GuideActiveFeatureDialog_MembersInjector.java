/*
 * Assigns AppPreferences to the sharePrefLocal field of GuideActiveFeatureDialog through a static
 * method. The instance method from MembersInjector throws instead.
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
public final class GuideActiveFeatureDialog_MembersInjector implements MembersInjector<GuideActiveFeatureDialog> {

  // Fields are set through the static method below.
  @Override
  public void injectMembers(GuideActiveFeatureDialog instance) {
    // Always throws, so injection has to go through injectLocalStore.
    throw new UnsupportedOperationException();
  }

  // Writes the field directly, so sharePrefLocal must not be private to the dialog class.
  public static void injectLocalStore(GuideActiveFeatureDialog instance,
      AppPreferences localStore) {
    // Stored as given, null included, replacing any earlier value.
    instance.sharePrefLocal = localStore;
  }
}
