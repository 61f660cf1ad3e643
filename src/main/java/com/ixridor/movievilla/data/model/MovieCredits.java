/*
 * Carries the cast list from the JSON "cast" array, starting out as an empty list instead of null.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MovieCredits {
	@JsonProperty("cast")
	public List<MovieCast> cast;

	public MovieCredits() {
		cast = new ArrayList<>();
	}
}
