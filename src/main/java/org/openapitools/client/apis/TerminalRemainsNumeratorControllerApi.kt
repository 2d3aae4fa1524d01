/*
 * Finds terminal remains numerators by remainsId and updates one by its own id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.TerminalRemainsNumeratorDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TerminalRemainsNumeratorControllerApi {
    /**
     * remainsId is non-null and always sent; the result is a page that the caller searches for the
     * numerator to update.
     */
    @GET("api/catalogs/terminal-remains-numerators")
    suspend fun getTerminalRemainsNumeratorByRemainsId(
        @Query("remainsId") remainsId: String
    ): PaginationWrapper<TerminalRemainsNumeratorDtoV2>

    /**
     * Response wraps the PUT reply, so its status can be read without catching an exception.
     */
    @PUT("api/catalogs/terminal-remains-numerators/{id}")
    suspend fun putTerminalRemainsNumeratorById(
        @Path("id") id: String,
        @Body terminalRemainsNumeratorDtoV2: TerminalRemainsNumeratorDtoV2
    ): Response<PutResponseV2>
}
