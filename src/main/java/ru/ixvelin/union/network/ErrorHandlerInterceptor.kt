/*
 * Turns failed responses that carry a JSON body into thrown exceptions. The body is tried first as
 * a NetworkException and then as an HttpException. The first one with a non-blank code or error is
 * thrown after the response is closed. All other responses are returned unchanged.
 */
package ru.ixvelin.union.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response

class ErrorHandlerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        val body = response.body
        if (!response.isSuccessful && body != null && body.contentType().isJson()) {
            // peekBody copies the body without consuming it, so the returned response can still be
            // read when nothing is thrown.
            val bodyStr = response.peekBody(Long.MAX_VALUE).string()

            NetworkException.parseFromString(bodyStr)?.let {
                if (!it.code.isNullOrBlank()) {
                    // The caller never receives this response, so it is closed here to release its
                    // resources.
                    response.close()
                    throw it
                }
            }

            HttpException.parseFromString(bodyStr)?.let {
                if (!it.error.isNullOrBlank()) {
                    response.close()
                    throw it
                }
            }
        }

        return response
    }
}

/**
 * For example, "application/problem+json" matches, but "text/json" does not.
 */
private fun MediaType?.isJson() = this != null &&
        type == "application" &&
        (subtype == "json" || subtype.endsWith("+json"))
