/*
 * Sits between the application and activity components: ApplicationComponent hands out its
 * builder, and it in turn exposes the activity component builder and the retained lifecycle entry
 * point.
 */
package galvetro.myphone.findphone;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Lives as long as an activity's retained ViewModel; parent of the activity and ViewModel
 * components.
 */
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

  /**
   * The SavedStateHandleHolder is bound first; build then returns this narrower type rather than
   * the Hilt base.
   */
  public interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    Builder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);

    @Override
    ActivityRetainedComponent build();
  }
}
