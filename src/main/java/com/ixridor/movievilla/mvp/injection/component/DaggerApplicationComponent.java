/*
 * Builds the application's object graph: initialize wires each service into its remote data source
 * and that into its repository, in dependency order, and the two accessors read the ends of those
 * chains. Nothing is created during initialize; DoubleCheck makes each object on its first get()
 * and reuses it, so the first repository request also builds the data source and service beneath
 * it.
 */
package com.ixridor.movievilla.mvp.injection.component;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.data.source.CinephilesRepository_Factory;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.data.source.TmdbRepository_Factory;
import com.ixridor.movievilla.data.source.remote.CinephilesRemoteDataSource;
import com.ixridor.movievilla.data.source.remote.CinephilesRemoteDataSource_Factory;
import com.ixridor.movievilla.data.source.remote.CinephilesService;
import com.ixridor.movievilla.data.source.remote.TmdbRemoteDataSource;
import com.ixridor.movievilla.data.source.remote.TmdbRemoteDataSource_Factory;
import com.ixridor.movievilla.data.source.remote.TmdbService;
import com.ixridor.movievilla.mvp.injection.module.ApplicationModule;
import com.ixridor.movievilla.mvp.injection.module.ApplicationModule_ProvideCinephilesServiceFactory;
import com.ixridor.movievilla.mvp.injection.module.ApplicationModule_ProvideTmdbServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every binding here is @Singleton, so each provider is wrapped in DoubleCheck and hands out one
 * instance for the life of this component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<TmdbService> provideTmdbServiceProvider;

  private Provider<TmdbRemoteDataSource> tmdbRemoteDataSourceProvider;

  private Provider<TmdbRepository> tmdbRepositoryProvider;

  private Provider<CinephilesService> provideCinephilesServiceProvider;

  private Provider<CinephilesRemoteDataSource> cinephilesRemoteDataSourceProvider;

  private Provider<CinephilesRepository> cinephilesRepositoryProvider;

  /**
   * Private; the only way in is builder(), which checks the module first.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    // Order matters: each later factory is given a provider field assigned above it, so moving a
    // line down would hand null to a factory.
    this.provideTmdbServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTmdbServiceFactory.create(applicationModuleParam));
    // The data source factory gets the cached provider, so every TmdbRemoteDataSource it builds
    // sees the same TmdbService.
    this.tmdbRemoteDataSourceProvider =
        DoubleCheck.provider(TmdbRemoteDataSource_Factory.create(provideTmdbServiceProvider));
    // The repository factory gets the cached data source provider, so the one TmdbRepository uses
    // the one data source.
    this.tmdbRepositoryProvider =
        DoubleCheck.provider(TmdbRepository_Factory.create(tmdbRemoteDataSourceProvider));
    // The Cinephiles chain mirrors the TMDB chain and shares only applicationModuleParam with it.
    this.provideCinephilesServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCinephilesServiceFactory.create(applicationModuleParam));
    this.cinephilesRemoteDataSourceProvider =
        DoubleCheck.provider(
            CinephilesRemoteDataSource_Factory.create(provideCinephilesServiceProvider));
    this.cinephilesRepositoryProvider =
        DoubleCheck.provider(CinephilesRepository_Factory.create(cinephilesRemoteDataSourceProvider));
  }

  @Override
  public TmdbRepository tmdbRepository() {
    // The first call builds the TmdbRepository chain; later calls return the same repository.
    return tmdbRepositoryProvider.get();
  }

  @Override
  public CinephilesRepository cinephilesRepository() {
    return cinephilesRepositoryProvider.get();
  }

  /**
   * ApplicationModule has no no-arg constructor, so it must be given before build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException here rather than at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Calling build() without applicationModule throws IllegalStateException.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
