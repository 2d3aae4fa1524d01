/*
 * Holds the tokens and optional user login produced by a refresh.
 */
package ru.ixvelin.token_auth

data class AuthCredentials(
    val accessToken: String,
    val refreshToken: String?,
    val userLogin: String?,
)
