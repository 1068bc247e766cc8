/*
 * Sets an AudioClassificationServiceNew's flash manager and preferences by assigning its fields
 * directly through two static methods. The MembersInjector instance method throws
 * UnsupportedOperationException on every call, so any injection has to go through the static
 * setters.
 */
package galvetro.myphone.findphone.service;

import dagger.MembersInjector;

import common.app.local.AppPreferences;

import galvetro.myphone.findphone.common.camera.AppCameraFlashManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudioClassificationServiceNew_MembersInjector implements MembersInjector<AudioClassificationServiceNew> {

  // Fields are set through the static methods below.
  @Override
  public void injectMembers(AudioClassificationServiceNew instance) {
    throw new UnsupportedOperationException();
  }

  // The target field is written directly, so it must be visible from this package.
  public static void injectCameraHelper(AudioClassificationServiceNew instance,
      AppCameraFlashManager cameraHelper) {
    instance.appCameraFlashManager = cameraHelper;
  }

  public static void injectLocalStore(AudioClassificationServiceNew instance,
      AppPreferences localStore) {
    instance.sharePrefLocal = localStore;
  }
}
