/*
 * Holds the cast and crew lists of a credits response, bound by Jackson and parceled through
 * Parceler.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Credits {
    @JsonProperty("cast") public List<Cast> cast = new ArrayList<>();
    @JsonProperty("crew") public List<Crew> crew = new ArrayList<>();
}
