package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * @param structuralUnitId Id структурного подразделения
 * @param locationId Id места
 * @param estimatedEndDate Дата окончания работ
 * @param responsibleEmployeeId Id ответственного сотрудника
 * @param responsibleCounterpartyId Id ответственного контрагента-подрядчика
 * @param records Список объектов учёта, которые участвуют в ремонте
 */

data class CreateRepairRequestV2 (

    /* Id структурного подразделения */
    @Json(name = "structuralUnitId")
    val structuralUnitId: kotlin.String? = null,

    /* Id места */
    @Json(name = "locationId")
    val locationId: kotlin.String? = null,

    /* Дата окончания работ */
    @Json(name = "estimatedEndDate")
    val estimatedEndDate: kotlin.String? = null,

    /* Id ответственного сотрудника */
    @Json(name = "responsibleEmployeeId")
    val responsibleEmployeeId: kotlin.String? = null,

    /* Id ответственного контрагента-подрядчика */
    @Json(name = "responsibleCounterpartyId")
    val responsibleCounterpartyId: kotlin.String? = null,

    /* Список объектов учёта, которые участвуют в ремонте */
    @Json(name = "records")
    val records: kotlin.collections.List<CreateRepairRecordRequestV2>? = null

)
