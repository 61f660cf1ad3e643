/*
 * Injectable PeopleAdapter that adds no behavior and is annotated for the ConfigPersistent scope.
 */
package com.ixridor.movievilla.ui.movies.detail.people;

import com.ixridor.mvp.injection.scope.ConfigPersistent;

import javax.inject.Inject;

@ConfigPersistent
public class CastAdapter extends PeopleAdapter {

    @Inject
    public CastAdapter() {
        super();
    }

}
