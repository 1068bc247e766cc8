/*
 * Lets a component hand SettingFragment its AppCameraFlashManager.
 */
package galvetro.myphone.findphone.ui.main.feature.setting;

import dagger.MembersInjector;

import galvetro.myphone.findphone.common.camera.AppCameraFlashManager;

/**
 * Only the static setter assigns anything; injectMembers leaves the fragment untouched.
 */
public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
    /**
     * Writes the field directly, so appCameraFlashManager must stay non-private.
     */
    public static void injectCameraController(SettingFragment instance,
                                              AppCameraFlashManager cameraController) {
        // Replaces any manager assigned earlier, and a null argument is stored as it is.
        instance.appCameraFlashManager = cameraController;
    }

    /**
     * With this body empty, the manager reaches the fragment only through injectCameraController.
     */
    @Override
    public void injectMembers(SettingFragment instance) {
    }
}
