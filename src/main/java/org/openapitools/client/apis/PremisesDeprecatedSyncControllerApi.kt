/*
 * Declares a Retrofit suspend call that sends a whole list of premises in one PUT request and
 * returns the response, whose body is a list of premises.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.PremisesDtoV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * This call targets the collection path with no id, unlike the per-id PUT in
 * PremisesControllerApi, and the Response wrapper exposes the HTTP status alongside the body.
 */
interface PremisesDeprecatedSyncControllerApi {
    /**
     * Сохранение/изменение данных о помещениях
     *
     * @param premisesDtoV2 Список помещений
     * @return [Response<kotlin.collections.List<PremisesDtoV2>>]
     */
    @PUT("api/catalogs/premises")
    suspend fun apiCatalogsPremisesPut(
        @Body premisesDtoV2: kotlin.collections.List<PremisesDtoV2>
    ): Response<kotlin.collections.List<PremisesDtoV2>>

}
