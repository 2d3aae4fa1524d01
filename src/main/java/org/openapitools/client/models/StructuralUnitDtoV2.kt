/*
 * Holds one structural unit and the balance unit it belongs to, as both balanceUnitId and a nested
 * extendedBalanceUnit.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * parentId is a plain id, not a nested unit, so one instance holds a single node and no children.
 * Only id is required.
 */
data class StructuralUnitDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "parentId")
    val parentId: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "extendedBalanceUnit")
    val extendedBalanceUnit: BalanceUnitDtoV2? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null
) : DeletedItemDto
