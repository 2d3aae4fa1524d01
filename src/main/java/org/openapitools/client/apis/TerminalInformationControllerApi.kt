/*
 * Looks up terminal information by a required terminalId query value; the answer is a paged list,
 * so callers take the entry out of it.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.TerminalInformationDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface TerminalInformationControllerApi {

    @GET("api/catalogs/terminal-information")
    suspend fun getTerminalInformationById(
        @Query("terminalId") terminalId: String
    ): PaginationWrapper<TerminalInformationDtoV2>
}
