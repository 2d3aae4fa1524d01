/*
 * Authorization header name and the scheme prefix written before tokens.
 */
package ru.ixvelin.token_auth

object Const {
    const val TOKEN_HEADER_NAME = "Authorization"
    const val TOKEN_HEADER_PREFIX = "Bearer"
}
