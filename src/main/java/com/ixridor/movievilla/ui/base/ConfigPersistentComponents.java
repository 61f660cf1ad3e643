package com.ixridor.movievilla.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.movievilla.App;
import com.ixridor.mvp.injection.component.ConfigPersistentComponent;
import com.ixridor.mvp.injection.component.DaggerConfigPersistentComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One ConfigPersistentComponent per activity or fragment, kept across configuration changes. The
 * owner saves its id in its Bundle, finds the same component after being recreated, and releases
 * it when it is destroyed for good.
 */
final class ConfigPersistentComponents {

    private static final String KEY_COMPONENT_ID = "KEY_CONFIG_PERSISTENT_COMPONENT_ID";

    private static final Map<String, ConfigPersistentComponent> components = new HashMap<>();

    private ConfigPersistentComponents() {
    }

    /**
     * The id saved in the Bundle, or a new one. Random ids cannot clash with ids restored after
     * the process was restarted.
     */
    static String restoreId(@Nullable Bundle savedInstanceState) {
        String id = savedInstanceState == null ? null : savedInstanceState.getString(KEY_COMPONENT_ID);
        return id != null ? id : UUID.randomUUID().toString();
    }

    static void saveId(Bundle outState, String id) {
        outState.putString(KEY_COMPONENT_ID, id);
    }

    static ConfigPersistentComponent get(Context context, String id) {
        ConfigPersistentComponent component = components.get(id);
        if (component == null) {
            component = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(App.get(context).getComponent())
                    .build();
            components.put(id, component);
        }
        return component;
    }

    static void release(String id) {
        components.remove(id);
    }
}
