package org.openapitools.client.apis

import org.openapitools.client.models.ApiReportsWorkPlaceSchemasIdSvgFileDeleteRequestV2
import org.openapitools.client.models.SpringResponseV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Upload endpoint whose body parameter is nullable with a null default. The reply is parsed into
 * SpringResponseV2 rather than discarded.
 */
interface ImportInventoryControllerApi {

    /**
     * 
     * API метод для загрузки файла импорта инвентаризации в Excel Имя фалйа должно быть в формате: ИнвЗаказ___Группа___Ячейка.xlsx
     * Responses:
     *  - 200: OK
     * 
     */
    @POST("api/documents/inventories/exel")
    suspend fun apiDocumentsInventoriesExelPost(@Body apiReportsWorkPlaceSchemasIdSvgFileDeleteRequestV2: ApiReportsWorkPlaceSchemasIdSvgFileDeleteRequestV2? = null): Response<SpringResponseV2>

}
