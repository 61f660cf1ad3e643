/*
 * Holds the list of profile images for a person, with a helper that turns each image into a URL
 * string.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PeopleImagesResult {

    @JsonProperty("profiles")
    public List<PeopleImage> profiles = new ArrayList<>();

    /**
     * Maps each profile through getImage, so the strings keep the list order and follow the
     * current quality setting; an empty list gives an empty list.
     */
    public List<String> toStringList() {
        List<String> imagesString = new ArrayList<>();
        for (PeopleImage image : profiles) {
            imagesString.add(image.getImage());
        }
        return imagesString;
    }
}
