/*
 * Built from the ServiceComponentBuilderEntryPoint that ApplicationComponent implements, with
 * injection routed through the two implemented injector interfaces.
 */
package galvetro.myphone.findphone;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponent;

import galvetro.myphone.findphone.service.AudioClassificationServiceInjector;
import galvetro.myphone.findphone.service.AudioClassificationServiceNewInjector;

/**
 * Injects the two audio services.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
    GeneratedComponent, AudioClassificationServiceInjector, AudioClassificationServiceNewInjector {

  /**
   * The Service must be bound before build; build returns this narrower type.
   */
  public interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    @Override
    Builder service(Service service);

    @Override
    ServiceComponent build();
  }
}
