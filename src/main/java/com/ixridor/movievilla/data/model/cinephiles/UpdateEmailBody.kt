/*
 * Request body carrying the new email together with the account password.
 */
package com.ixridor.movievilla.data.model.cinephiles

data class UpdateEmailBody(
    val password: String,
    val email: String
)
