/*
 * Supplies TmdbService to Dagger: get() passes the held ApplicationModule to the static
 * provideTmdbService, which calls the module's method and throws a NullPointerException if it
 * returns null.
 */
package com.ixridor.movievilla.mvp.injection.module;

import com.ixridor.movievilla.data.source.remote.TmdbService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTmdbServiceFactory implements Factory<TmdbService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTmdbServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TmdbService get() {
    return provideTmdbService(module);
  }

  /**
   * Static entry point for the component; it only stores the module and calls nothing until get().
   */
  public static ApplicationModule_ProvideTmdbServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTmdbServiceFactory(module);
  }

  public static TmdbService provideTmdbService(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideTmdbService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
