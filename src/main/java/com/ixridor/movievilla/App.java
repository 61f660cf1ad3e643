package com.ixridor.movievilla;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixridor.movievilla.component.receiver.NetworkReceiver;
import com.ixridor.movievilla.mvp.injection.component.ApplicationComponent;
import com.ixridor.movievilla.mvp.injection.component.DaggerApplicationComponent;
import com.ixridor.movievilla.mvp.injection.module.ApplicationModule;

/**
 * The application. Holds the ApplicationComponent and registers the receiver that feeds
 * NetworkBus.
 */
public class App extends Application {

    private static App instance;

    private ApplicationComponent component;

    /**
     * Set first thing in onCreate, so the prefs and other singletons can use it as a Context.
     */
    public static App getInstance() {
        return instance;
    }

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();

        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        // Connectivity changes only reach receivers registered at runtime.
        registerReceiver(new NetworkReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public ApplicationComponent getComponent() {
        return component;
    }
}
