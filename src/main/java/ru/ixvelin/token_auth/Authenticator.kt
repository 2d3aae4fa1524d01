/*
 * Handles OkHttp authentication challenges: it reads the stored refresh token, exchanges it
 * through TokenManager, saves the new credentials, and rebuilds the failed request with the new
 * access token. Any exception in that chain clears the stored credentials.
 */
package ru.ixvelin.token_auth

import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class Authenticator(
    private val tokenManager: TokenManager,
) : okhttp3.Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking {
            with(tokenManager) {
                runCatching {
                    getRefreshToken()
                        .let { refreshToken(it) }
                        .also { saveAuthCredentials(it) }
                        .let {
                            // addHeader appends rather than replaces, so the old Authorization
                            // header is removed first; otherwise the retried request would carry
                            // both tokens.
                            response.request
                                .newBuilder()
                                .removeAuthHeader()
                                .addAuthHeader(it.accessToken)
                                .build()
                        }
                }.getOrElse {
                    // Refresh failed: drop stored credentials and give up on the request
                    clearAuthCredentials()
                    null
                }
            }
        }
    }
}
