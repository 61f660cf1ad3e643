/*
 * Supplies CinephilesService to Dagger by delegating to
 * ApplicationModule.provideCinephilesService(). Both get() and the static method go through the
 * same null check, so a null from the module fails at once with a NullPointerException that names
 * the @Provides rule.
 */
package com.ixridor.movievilla.mvp.injection.module;

import com.ixridor.movievilla.data.source.remote.CinephilesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCinephilesServiceFactory implements Factory<CinephilesService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCinephilesServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CinephilesService get() {
    // Nothing is cached here; every get() calls the module method again.
    return provideCinephilesService(module);
  }

  public static ApplicationModule_ProvideCinephilesServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCinephilesServiceFactory(module);
  }

  public static CinephilesService provideCinephilesService(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideCinephilesService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
