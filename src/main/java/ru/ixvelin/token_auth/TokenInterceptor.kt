/*
 * Adds the stored access token as a bearer header to each outgoing request, blocking the calling
 * thread to read it through the suspending TokenManager.
 */
package ru.ixvelin.token_auth

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(
    private val tokenManager: TokenManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
            val newRequest = chain.request().newBuilder()

            with(tokenManager) {
                // A blank token sends the request without any Authorization header.
                if (getAccessToken().isNotBlank()) {
                    newRequest.addAuthHeader(getAccessToken())
                }
            }

            chain.proceed(newRequest.build())
        }
    }
}
