/*
 * Sends a push-messaging token to the server by wrapping it in a DTO and calling the generated
 * REST client's update endpoint on the IO dispatcher.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.FirebaseTokenSyncApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.FirebaseTokenControllerApi
import org.openapitools.client.models.FirebaseTokenDto

class FirebaseTokenSyncApiImpl(
    private val firebaseTokenControllerApi: FirebaseTokenControllerApi,
    private val coreDispatchers: CoreDispatchers
) : FirebaseTokenSyncApi {

    override suspend fun postNewFirebaseToken(token: String) {
        // The call runs on the IO dispatcher so the caller's thread isn't tied up. Any response
        // value is dropped, and any exception the client throws reaches the caller.
        withContext(coreDispatchers.io) {
            firebaseTokenControllerApi
                .apiUpdateTokenFCMPost(
                    firebaseTokenDto = FirebaseTokenDto(token)
                )
        }
    }
}
