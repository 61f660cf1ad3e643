/*
 * Groups release data in two levels, each Result pairing an iso_3166_1 string with a ReleaseDate
 * list.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ReleaseDateResult {
    /**
     * Bound by field name, since it has no annotation; it stays empty if the key is absent.
     */
    public List<Result> results = new ArrayList<>();

    @Parcel
    public static class Result {

        @JsonProperty("iso_3166_1")
        public String iso_3166_1;

        @JsonProperty("release_dates")
        public List<ReleaseDate> releaseDates = new ArrayList<>();
    }
}
