/*
 * Emits Unit each time the repository's access token turns blank, skipping the first emitted token
 * so that an initial value never counts as expiry.
 */
package ru.ixvelin.union.container.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class OnSessionExpiredUseCase(
    private val tokenRepository: TokenRepository,
) {

    fun execute(): Flow<Unit> =
        subscribeAccessToken()
            .filter { it.isBlank() }
            .map { }


    private fun subscribeAccessToken(): Flow<String> =
        tokenRepository.subscribeOnAccessToken().drop(TOKEN_VALUE_DROP_COUNT)


    private companion object {
        // With 1, tokens "", "abc", "" produce one Unit, for the last blank only.
        const val TOKEN_VALUE_DROP_COUNT = 1
    }

}
