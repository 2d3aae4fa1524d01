/*
 * Declares the access-token stream whose blank values the session-expiry use case treats as
 * expiry.
 */
package ru.ixvelin.union.container.domain

import kotlinx.coroutines.flow.Flow

public interface TokenRepository {

    public fun subscribeOnAccessToken(): Flow<String>

}
