/*
 * Wraps the genre list of a response; the list starts empty if the key is absent.
 */
package com.ixridor.movievilla.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Genres {
    @JsonProperty("genres") public List<Genre> genres = new ArrayList<>();
}
