/*
 * Injects SettingLanguageActivity on top of BaseChangeLanguageActivity. The constructor registers
 * a context listener calling inject(), and this override of inject() routes every such call to
 * SettingLanguageActivityInjector.
 */
package galvetro.myphone.findphone.ui.language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SettingLanguageActivity extends BaseChangeLanguageActivity {
    /**
     * Its own private flag, independent of any flag a superclass keeps.
     */
    private boolean injected;

    Hilt_SettingLanguageActivity() {
        this.injected = false;
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Flag set first, so only the first call injects. The component is obtained through
            // GeneratedComponentManager, and both casts throw if the types do not match.
            injected = true;
            ((SettingLanguageActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SettingLanguageActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
