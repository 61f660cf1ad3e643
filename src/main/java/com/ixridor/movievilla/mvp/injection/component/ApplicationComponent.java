package com.ixridor.movievilla.mvp.injection.component;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.mvp.injection.module.ApplicationModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Lives as long as the App. Exposes the two repositories to ConfigPersistentComponent and to
 * code that reaches them through App.getComponent().
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    TmdbRepository tmdbRepository();

    CinephilesRepository cinephilesRepository();
}
