/*
 * Immutable pair of a base URL and a token, with JSON helpers from CoreModel.
 */
package com.peltebex.truetv.Model

data class EndPointEntity(
        val baseUrl: String,
        val token: String
) : CoreModel()
