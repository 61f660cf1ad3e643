package com.ixridor.mvp.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation to permit objects to be memorized for the lifetime of
 * a {@link android.app.Activity}, which is Activity-less when configuration changes as rotation.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
