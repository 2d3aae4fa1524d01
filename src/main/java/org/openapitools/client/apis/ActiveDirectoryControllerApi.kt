/*
 * Asks the server about Active Directory use. The raw Response leaves status checks to the caller.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ActiveDirectoryUseResponse
import retrofit2.Response
import retrofit2.http.GET

interface ActiveDirectoryControllerApi {

    @GET("api/active-directory/use")
    suspend fun apiActiveDirectoryUseGet(): Response<ActiveDirectoryUseResponse>
}
