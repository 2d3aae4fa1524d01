package org.openapitools.client.apis

import kotlin.Unit

import org.openapitools.client.models.ApiReportsWorkPlaceSchemasIdSvgFileDeleteRequestV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Same upload shape as the inventory import, but the reply is Response<Unit>. Any response body is
 * ignored, and callers can only check status and headers.
 */
interface ImportOrderControllerApi {

    /**
     * 
     * Api метод для загрузки файла импорта заданий в Excel Имя фалйа должно быть в формате: \&quot;Номер операции\&quot;  \&quot;Задание\&quot;  \&quot;Количество\&quot;  \&quot;Токен\&quot;.xlsx
     * Responses:
     *  - 200: OK
     * 
     */
    @POST("api/operations/import-orders/exel")
    suspend fun apiOperationsImportOrdersExelPost(@Body apiReportsWorkPlaceSchemasIdSvgFileDeleteRequestV2: ApiReportsWorkPlaceSchemasIdSvgFileDeleteRequestV2? = null): Response<Unit>

}
