/*
 * Supplies the remote API services to the application graph. Each provider builds its service
 * through ApiFactory, and @Singleton makes the component keep the first instance and hand that
 * same one to every injection site.
 */
package com.ixridor.movievilla.mvp.injection.module;

import android.app.Application;

import com.ixridor.movievilla.data.source.remote.ApiFactory;
import com.ixridor.movievilla.data.source.remote.CinephilesService;
import com.ixridor.movievilla.data.source.remote.TmdbService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide bindings: the two Retrofit services, one instance each.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    TmdbService provideTmdbService() {
        // Runs once per application component; later requests for TmdbService reuse the cached
        // result.
        return ApiFactory.makeTmdbService();
    }

    @Provides
    @Singleton
    CinephilesService provideCinephilesService() {
        return ApiFactory.makeCinephilesService();
    }
}
