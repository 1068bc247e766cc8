/*
 * HiltViewModelFactory builds this component and reads the ViewModel factories through the
 * implemented entry point.
 */
package galvetro.myphone.findphone;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Creates the @HiltViewModel ViewModels for HiltViewModelFactory.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
    GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle are bound before build, so injected
   * ViewModels can receive them.
   */
  public interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    @Override
    Builder savedStateHandle(SavedStateHandle savedStateHandle);

    @Override
    Builder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

    @Override
    ViewModelComponent build();
  }
}
