/*
 * Sets an AudioClassificationService's flash manager and preferences by assigning its fields
 * directly through two static methods. The MembersInjector instance method throws
 * UnsupportedOperationException on every call, so any injection has to use the static setters.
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
public final class AudioClassificationService_MembersInjector implements MembersInjector<AudioClassificationService> {

  // Fields are set through the static methods below.
  @Override
  public void injectMembers(AudioClassificationService instance) {
    throw new UnsupportedOperationException();
  }

  // The field is assigned directly, so it must be visible from this package.
  public static void injectCameraHelper(AudioClassificationService instance,
      AppCameraFlashManager cameraHelper) {
    instance.appCameraFlashManager = cameraHelper;
  }

  public static void injectLocalStore(AudioClassificationService instance,
      AppPreferences localStore) {
    instance.sharePrefLocal = localStore;
  }
}
