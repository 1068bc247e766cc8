package galvetro.myphone.findphone.ui.language;

import android.content.Context;

import contextaware.ContextAvailableListener;

import injection.GeneratedComponentHolder;
import injection.UnsafeInjectionCasts;

/**
 * Adds LanguageActivity's own injection on top of BaseChangeLanguageActivity.
 */
public abstract class Hilt_LanguageActivity extends BaseChangeLanguageActivity {
    private boolean injected;

    Hilt_LanguageActivity() {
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
            ((LanguageActivityInjector) ((GeneratedComponentHolder) UnsafeInjectionCasts.unsafeCast(this)).generatedComponent()).inject((LanguageActivity) UnsafeInjectionCasts.unsafeCast(this));
        }
    }
}
