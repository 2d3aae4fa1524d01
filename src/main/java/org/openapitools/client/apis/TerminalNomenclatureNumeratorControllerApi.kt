/*
 * Reads, creates and updates terminal nomenclature numerators: lookup by an id query value, POST
 * for a new one, PUT to a path id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.TerminalNomenclatureNumeratorDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TerminalNomenclatureNumeratorControllerApi {

    /**
     * The id travels as a query parameter and the reply is a page, not a single item, so callers
     * pick the numerator out of it.
     */
    @GET("api/catalogs/terminal-nomenclature-numerators")
    suspend fun getTerminalNomenclatureNumeratorById(
        @Query("id") id: String
    ): PaginationWrapper<TerminalNomenclatureNumeratorDtoV2>

    @POST("api/catalogs/terminal-nomenclature-numerators")
    suspend fun apiTerminalNomenclatureNumeratorPost(
        @Body terminalNomenclatureNumeratorDtoV2: TerminalNomenclatureNumeratorDtoV2
    ): Response<PostResponseV2>

    /**
     * Both the POST and the PUT return Response, so a rejected write arrives as an error status
     * instead of an exception.
     */
    @PUT("api/catalogs/terminal-nomenclature-numerators/{id}")
    suspend fun putTerminalNomenclatureNumeratorById(
        @Path("id") id: String,
        @Body terminalNomenclatureNumeratorDtoV2: TerminalNomenclatureNumeratorDtoV2
    ): Response<PutResponseV2>
}
