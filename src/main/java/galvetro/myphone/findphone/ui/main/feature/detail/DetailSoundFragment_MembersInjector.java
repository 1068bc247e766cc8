/*
 * Lets a component hand DetailSoundFragment its AppCameraFlashManager.
 */
package galvetro.myphone.findphone.ui.main.feature.detail;

import dagger.MembersInjector;

import galvetro.myphone.findphone.common.camera.AppCameraFlashManager;

/**
 * Only the static setter assigns anything; injectMembers leaves the fragment untouched.
 */
public final class DetailSoundFragment_MembersInjector implements MembersInjector<DetailSoundFragment> {
    /**
     * Writes the field directly, so appCameraFlashManager must stay non-private.
     */
    public static void injectCameraController(DetailSoundFragment instance, AppCameraFlashManager cameraController) {
        // Replaces any manager set earlier, and a null argument is stored as is.
        instance.appCameraFlashManager = cameraController;
    }

    /**
     * Because this body is empty, the manager arrives only through injectCameraController.
     */
    @Override
    public void injectMembers(DetailSoundFragment instance) {
    }
}
