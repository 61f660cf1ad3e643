/*
 * Lets cast and crew entries be shown and turned into People in one common way.
 */
package com.ixridor.movievilla.data.model;

public interface IPeople {
    String getName();
    long getId();
    String getProfileImage();
    People toPeople();
}
