/*
 * Base for image entries. Subclasses set the small, medium and big URL prefixes, and JSON supplies
 * only file_path. getImage joins the prefix chosen by the Settings image quality (1 small, 2
 * medium, otherwise big) with that path.
 */
package com.ixridor.movievilla.data.model;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.Settings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Transient;

public abstract class MovieImage {
	@JsonIgnore
	@Transient
	@NonNull
	private Settings settings = Settings.getInstance();

	@JsonIgnore
	String small;

	@JsonIgnore
	String medium;

	@JsonIgnore
	String big;

	@JsonProperty("file_path")
	public String filePath;

	@NonNull
	public String getImageSmall() {
		return small + filePath;
	}

	@NonNull
	public String getImageMedium() {
		return medium + filePath;
	}

	@NonNull
	public String getImageBig() {
		return big + filePath;
	}

	public String getImage() {
		switch (settings.getImageQuality()) {
			case 1:
				return getImageSmall();
			case 2:
				return getImageMedium();
			default:
				return getImageBig();
		}
	}
}
