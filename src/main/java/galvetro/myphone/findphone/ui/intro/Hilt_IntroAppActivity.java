/*
 * Lets Hilt put dependencies into IntroAppActivity. The constructors register a context listener
 * that calls inject() once. inject() casts the activity component to IntroAppActivityInjector and
 * passes this activity. One lazily created ActivityComponentManager serves generatedComponent()
 * and the saved-state holder, which is prepared after super.onCreate and cleared in onDestroy.
 */
package galvetro.myphone.findphone.ui.intro;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntroAppActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in getActivityComponentManager publishes a fully
     * built object.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentManagerLock;
    /**
     * Set on the first inject() call so later calls skip injection.
     */
    private boolean injected;
    /**
     * Only assigned when the application is a GeneratedComponentManager, so it may be null in
     * onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The listener fires when ComponentActivity makes the context available during onCreate, so
     * fields are set before subclass code after super.onCreate.
     */
    Hilt_IntroAppActivity() {
        this.componentManagerLock = new Object();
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

    /**
     * Also passes a layout id to AppCompatActivity, which sets it as the content view in onCreate;
     * the rest matches the default constructor.
     */
    Hilt_IntroAppActivity(int contentLayoutId) {
        super(contentLayoutId);
        componentManagerLock = new Object();
        this.injected = false;
        registerInjectionCallback();
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid, which leaves a
            // holder that is already valid unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from Hilt's factory; others fall through to the factory from
        // super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (activityComponentManager == null) {
            // Lock is per instance; the second null check stops two threads from both creating a
            // manager.
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Flag set first so a repeated callback returns early; casting fails if the component does
        // not implement IntroAppActivityInjector.
        if (!injected) {
            injected = true;
            ((IntroAppActivityInjector) generatedComponent()).inject((IntroAppActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
