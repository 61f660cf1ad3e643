package com.ixridor.movievilla.mvp.injection.module;

import android.app.Activity;

import dagger.Module;

/**
 * Module of an ActivityComponent. It binds nothing; it only carries the activity being injected.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
