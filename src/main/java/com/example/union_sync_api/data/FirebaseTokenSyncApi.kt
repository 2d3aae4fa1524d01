/*
 * Declares one suspend call that posts a new Firebase token string.
 */
package com.example.union_sync_api.data

interface FirebaseTokenSyncApi {
    suspend fun postNewFirebaseToken(token: String)

}
