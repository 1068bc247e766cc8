/*
 * Root of the component tree, handing out builders for the retained-activity and service
 * components and exposing the fragment getContext fix flag.
 */
package galvetro.myphone.findphone;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component DaggerApplicationComponent builds. Hilt's run-time managers reach it
 * through EntryPoints under the method names of the entry points it implements.
 */
public abstract class ApplicationComponent implements SingletonComponent, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  /**
   * Member injection for the application object; unlike the child components, it declares no
   * Builder here.
   */
  public abstract void inject(FindPhoneApplication application);
}
