/*
 * Describes a list to create by name, description, poster and backdrop paths, serialized by
 * Jackson under snake_case keys.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateListBody {
    @JsonProperty("name")
    public String name;
    @JsonProperty("description")
    public String description;
    @JsonProperty("poster_path")
    public String posterPath;
    @JsonProperty("backdrop_path")
    public String backdropPath;

    public CreateListBody() {
    }

    /**
     * Sets only the name; the other fields stay null.
     */
    public CreateListBody(String name) {
        this.name = name;
    }
}
