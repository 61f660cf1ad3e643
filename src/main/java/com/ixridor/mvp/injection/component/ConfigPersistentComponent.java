/*
 * A Dagger component under the ConfigPersistent scope. It depends on ApplicationComponent and acts
 * as the parent from which activity and fragment subcomponents are built, each from its own
 * module.
 */
package com.ixridor.mvp.injection.component;

import com.ixridor.movievilla.mvp.injection.component.ActivityComponent;
import com.ixridor.movievilla.mvp.injection.component.ApplicationComponent;
import com.ixridor.movievilla.mvp.injection.component.FragmentComponent;
import com.ixridor.movievilla.mvp.injection.module.ActivityModule;
import com.ixridor.movievilla.mvp.injection.module.FragmentModule;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import dagger.Component;

@ConfigPersistent
@Component(dependencies = ApplicationComponent.class)
public interface ConfigPersistentComponent {

    /**
     * Each call builds a new ActivityComponent. Bindings scoped ConfigPersistent are shared by
     * every subcomponent created from the same instance of this component.
     */
    ActivityComponent activityComponent(ActivityModule activityModule);

    FragmentComponent fragmentComponent(FragmentModule fragmentModule);

}
