package galvetro.myphone.findphone.ui.language;

import android.content.Context;

import contextaware.ContextAvailableListener;

import injection.GeneratedComponentHolder;
import injection.UnsafeInjectionCasts;

/**
 * Adds SettingLanguageActivity's own injection on top of BaseChangeLanguageActivity.
 */
public abstract class Hilt_SettingLanguageActivity extends BaseChangeLanguageActivity {
    private boolean injected;

    Hilt_SettingLanguageActivity() {
        this.injected = false;
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Any listener the parent registers also dispatches to this override, so this flag keeps
        // injection to one run.
        if (!injected) {
            injected = true;
            ((SettingLanguageActivityInjector) ((GeneratedComponentHolder) UnsafeInjectionCasts.unsafeCast(this)).generatedComponent()).inject((SettingLanguageActivity) UnsafeInjectionCasts.unsafeCast(this));
        }
    }
}
