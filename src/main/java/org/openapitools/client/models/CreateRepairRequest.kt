package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * @param organizationId Идентификатор организации
 * @param locationId Идентификатор места
 * @param estimatedEndDate Дата окончания ремонта
 * @param responsibleEmployeeId Идентификатор ответственного сотрудника
 * @param responsibleCounterpartyId Идентификатор контрагента-подрядчика
 * @param records Массив id объектов для ремонта
 */

data class CreateRepairRequest (

    /* Идентификатор организации */
    @Json(name = "organizationId")
    val organizationId: kotlin.String? = null,

    /* Идентификатор места */
    @Json(name = "locationId")
    val locationId: kotlin.String? = null,

    /* Дата окончания ремонта */
    @Json(name = "estimatedEndDate")
    val estimatedEndDate: kotlin.String? = null,

    /* Идентификатор ответственного сотрудника */
    @Json(name = "responsibleEmployeeId")
    val responsibleEmployeeId: kotlin.String? = null,

    /* Идентификатор контрагента-подрядчика */
    @Json(name = "responsibleCounterpartyId")
    val responsibleCounterpartyId: kotlin.String? = null,

    /* Массив id объектов для ремонта */
    @Json(name = "records")
    val records: kotlin.collections.List<kotlin.String>? = null

)
