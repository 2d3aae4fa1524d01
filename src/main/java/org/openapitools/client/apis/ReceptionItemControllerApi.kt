/*
 * Fetches the remains-categories enum as a single list; the call takes no parameters.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET

interface ReceptionItemControllerApi {

    @GET("api/enums/remains-categories")
    suspend fun apiEnumsRemainsCategoriesGet(): PaginationWrapper<EnumDtoV2>
}
