/*
 * Movie subtype with no extra fields, annotated @Parcel so it can be parcelled.
 */
package com.ixridor.movievilla.data.model;

import org.parceler.Parcel;

@Parcel
public class SearchMovie extends Movie {

}
