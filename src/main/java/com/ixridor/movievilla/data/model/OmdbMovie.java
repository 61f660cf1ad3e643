/*
 * Holds OMDb response fields, spreading the "Ratings" array into separate IMDb, Rotten Tomatoes
 * and Metacritic scores.
 */
package com.ixridor.movievilla.data.model;

import androidx.annotation.Nullable;

import com.ixridor.core.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class OmdbMovie {
	@JsonProperty("Response")
	public boolean response;

	@JsonProperty("imdbID")
	public String imdbId;

	@JsonIgnore
	public Double imdbRating;

	@JsonIgnore
	public Double metacriticRating;

	@JsonIgnore
	public Double rtRating;

	public String tomatoURL;

	@JsonProperty("Ratings")
	public void setRatings(List<OmdbRating> ratings) {
		// Sources are matched case-insensitively, and blank or unknown sources are skipped. If a
		// source repeats, its last value wins.
		if (ratings != null && ratings.size() > 0) {
			for (OmdbRating rating: ratings) {
				if (StringUtils.isBlank(rating.Source)) {
					continue;
				}
				final String source = rating.Source.toLowerCase();
				switch (source) {
					case "internet movie database":
						imdbRating = rating.getValue();
						break;
					case "rotten tomatoes":
						rtRating = rating.getValue();
						break;
					case "metacritic":
						metacriticRating = rating.getValue();
						break;
				}
			}
		}
	}

	/**
	 * Each rating's Value string is parsed once in setValue, so getValue returns a Double or null.
	 */
	static class OmdbRating {
		private Double value;

		@JsonProperty("Source")
		public String Source;

		public Double getValue() {
			return value;
		}

		@JsonProperty("Value")
		public void setValue(String value) {
			this.value = parseRating(value);
		}

		@Nullable
		private static Double parseRating(String value) {
			if (StringUtils.isBlank(value)) {
				return null;
			}
			try {
				int index = value.indexOf("/");
				// Drops the "/max" suffix and any percent sign: "7.8/10" gives 7.8, "74/100" gives
				// 74.0 and "91%" gives 91.0.
				String rating = index > 0 ? value.substring(0, index) : value;
				rating = rating.replace("%", "");
				return Double.parseDouble(rating);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return null;
			}
		}
	}
}
