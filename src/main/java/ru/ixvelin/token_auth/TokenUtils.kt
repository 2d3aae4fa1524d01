/*
 * Header helpers: addAuthHeader turns token "abc" into "Bearer abc" and appends it rather than
 * replacing.
 */
package ru.ixvelin.token_auth

import okhttp3.Request

fun Request.Builder.addAuthHeader(accessToken: String): Request.Builder = addHeader(
    name = Const.TOKEN_HEADER_NAME,
    value = "${Const.TOKEN_HEADER_PREFIX} $accessToken",
)

fun Request.Builder.removeAuthHeader(): Request.Builder = removeHeader(Const.TOKEN_HEADER_NAME)
