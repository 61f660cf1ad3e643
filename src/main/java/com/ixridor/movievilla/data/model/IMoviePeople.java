/*
 * Adds a kind and an editable role to IPeople; Cast uses character as its role and Crew uses job.
 */
package com.ixridor.movievilla.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMoviePeople extends IPeople, Cloneable {
    int getPeopleType();
    String getRole();
    void setRole(String role);

    @Retention(RetentionPolicy.SOURCE)
    @interface MoviePeopleType {
        int CAST = 1;
        int CREW = 2;
    }
}
