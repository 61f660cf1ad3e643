package com.ixridor.mvp.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation to permit objects to be memorized for the configuration lifetime
 * of the {@link android.app.Activity}. Scoping to the configuration life cycle ensures
 * we survive configuration changes such as device rotations.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigPersistent {
}
