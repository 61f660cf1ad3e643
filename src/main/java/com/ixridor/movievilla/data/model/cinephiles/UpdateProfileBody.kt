/*
 * Request body for a profile update, where Jackson maps each field to its same-named JSON key and
 * gender and birthday may be null.
 */
package com.ixridor.movievilla.data.model.cinephiles

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateProfileBody(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("gender")
    val gender: String?,
    @JsonProperty("birthday")
    val birthday: String?
)
